/*
 * Builds and edits comma-separated folder id lists and checks a folder name typed into an
 * EditText. replace and deleteDir run on ThreadPoolUtils, so the pool must already be initialised;
 * both strip one folder id from each voice's list with checkSize, write the changes through the
 * controllers, and finish by posting an RxBus tag so screens reload.
 */
package com.jx.mmvoice.model.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;

import java.util.List;

/**
 * @描述: 文本工具
 */

public class StringUtils {

    private final static String DOT = ",";

    /**
     * 判读字符串是否为空
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 将收藏夹id列表拼接为逗号分隔的字符串
     */
    public static String changeDirId(List<FavoriteEntity> favorites) {
        // Input rejected by checkList gives an empty string.
        if (!CommonUtils.checkList(favorites))
            return "";
        if (favorites.size() == 1)
            return String.valueOf(favorites.get(0).getDirId());
        StringBuilder builder = new StringBuilder();
        // A separator follows every id but the last, so ids 3, 7 and 9 give "3,7,9".
        for (int i = 0; i < favorites.size(); i++) {
            if (i < favorites.size() - 1) {
                builder.append(favorites.get(i).getDirId());
                builder.append(DOT);
            } else
                builder.append(favorites.get(i).getDirId());
        }
        return builder.toString();
    }


    /**
     * 从音频的收藏夹id列表中移除当前收藏夹
     */
    public static void replace(final List<VoiceEntity> voices, final FavoriteEntity favorite) {
        // The caller's voices list is cleared once the work finishes, so the caller must not reuse
        // it afterwards.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String dirId = String.valueOf(favorite.getDirId());
                if (!CommonUtils.checkList(voices))
                    return;
                for (int i = 0; i < voices.size(); i++) {
                    VoiceEntity voice = voices.get(i);
                    // A voice filed only in this folder gets an empty folder list.
                    voice.setFavoriteList(checkSize(voice, dirId));
                }
                favorite.setCount(favorite.getCount() - voices.size());
                VoiceController.newInstance().updateAll(voices);
                VoiceController.newInstance().deleteNull();
                FavoriteController.newInstance().update(favorite);
                RxBusUtils.postByTag("delete_voice", "delete_voice");
                voices.clear();
            }
        });
    }

    /**
     * Without a comma the voice is taken to hold only this folder, and an empty string results.
     * With "3,7" and dirId "3", the last comma at index 1 lies after index 0, so "3," is removed,
     * leaving "7". With dirId "7", the comma lies before index 2, so ",7" is removed, leaving "3".
     */
    private static String checkSize(VoiceEntity voice, String dirId) {
        String favoriteList = voice.getFavoriteList();
        if (favoriteList.contains(DOT)) {
            if (favoriteList.lastIndexOf(DOT) > favoriteList.indexOf(dirId))
                return favoriteList.replace(dirId + DOT, "");
            else
                return favoriteList.replace(DOT + dirId, "");
        }
        return "";
    }


    /**
     * 删除当前收藏夹以及收藏集中歌曲
     */
    public static void deleteDir(final FavoriteEntity favorite) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                List<VoiceEntity> voices = VoiceController.newInstance().loadVoices(favorite);
                if (!CommonUtils.checkList(voices)) {
                    FavoriteController.newInstance().deleteDir(favorite);
                    RxBusUtils.postByTag("refresh_dir", "refresh_dir");
                    return;
                }
                String dirId = String.valueOf(favorite.getDirId());
                for (int i = 0; i < voices.size(); i++) {
                    VoiceEntity voice = voices.get(i);
                    String favoriteList = checkSize(voice, dirId);
                    if (isEmpty(favoriteList)) {
                        // Voices left with no folder are dropped from the list rather than
                        // updated; i-- keeps the loop on the element that shifted into this slot.
                        voices.remove(voice);
                        i--;
                    } else
                        voice.setFavoriteList(favoriteList);
                }
                // The trimmed lists are written before the folder's voices and the folder itself
                // are deleted.
                VoiceController.newInstance().updateAll(voices);
                VoiceController.newInstance().deleteVoices(favorite);
                FavoriteController.newInstance().deleteDir(favorite);
                RxBusUtils.postByTag("refresh_dir", "refresh_dir");
            }
        });
    }

    /**
     * 检查编辑文本是否合格
     */
    public static String isExact(EditText edit) {
        // An empty string means the name is acceptable; otherwise the result is the message to
        // show. A true checkNotNull result counts as no input.
        if (EditUtils.checkNotNull(edit))
            return "请输入收藏夹名称哦!";
        if (!checkLength(EditUtils.getText(edit)))
            return "收藏夹的名称不能超过12个字符哦!";
        return "";
    }

    /**
     * 检查长度是否超过12个字符
     */
    public static boolean checkLength(String value) {
        // Names of 1 to 12 chars pass, so a 13-char name fails.
        return value.length() > 0 && value.length() <= 12;
    }
}
