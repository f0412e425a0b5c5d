/*
 * Runs a two-window floating player: a small icon and a centred panel tagged DIALOG, both built in
 * initial. One shared instance is created lazily, and initial must run once with a Context before
 * any tap handler fires, because every handler uses mBinding. Tapping the icon shows the panel,
 * hides the untagged icon window and loads all favorite folders. Tapping a folder fills its voice
 * list and switches the binding to voice mode. back returns to the folders, rollback hides the
 * panel and restores the icon, and tapping a voice plays it only when the permission check passes.
 */
package com.jx.mmvoice.view.custom.window;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.SuspensionWindowLayoutBinding;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.adapter.WindowListAdapter;
import com.jx.mmvoice.view.adapter.WindowVoiceListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.MultiItemTypeAdapter;
import com.jx.mmvoice.view.custom.audio.AudioPlayer;
import com.jx.mmvoice.view.custom.permission.EasyPermissionUtils;
import com.jx.mmvoice.view.custom.window.resource.FloatWindow;

import java.util.List;

public class FloatWindowUtils implements MultiItemTypeAdapter.OnItemClickListener<FavoriteEntity> {
    /**
     * Lazily created shared instance; getInstance is the only place that assigns it.
     */
    private static FloatWindowUtils mInstance = null;

    private Context mContext;
    private WindowListAdapter mAdapter;
    private SuspensionWindowLayoutBinding mBinding;
    private FavoriteController mController;
    private WindowVoiceListAdapter mListAdapter;
    /**
     * Guard that makes initial run once; later calls return at once, so the first Context and
     * binding are kept.
     */
    private boolean is_initial = false;

    private FloatWindowUtils() {
        // One controller, created with the instance, serves every folder reload.
        mController = FavoriteController.newInstance();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both passed the first check from each building an instance.
     */
    public static FloatWindowUtils getInstance() {
        if (mInstance == null) {
            synchronized (FloatWindowUtils.class) {
                if (mInstance == null) {
                    mInstance = new FloatWindowUtils();
                }
            }
        }
        return mInstance;
    }


    public void initial(Context context) {
        if (is_initial)
            return;
        is_initial = true;
        this.mContext = context;
        // Inflated with a null parent and not attached, so its root can be handed to the floating
        // panel as content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.suspension_window_layout, null, false);
        SuspensionWindow.createIcon(mContext);
        SuspensionWindow.createContentView(mContext, mBinding.getRoot());
        // Order on tap: show the panel, hide the icon, then reload folders, so the list is fresh
        // on every open.
        FloatWindow.get().getView().setOnClickListener(view -> {
            FloatWindow.get(SuspensionWindow.DIALOG).show();
            FloatWindow.get().hide();
            showDirList();
        });
        // Start in folder mode with the default title before any click can arrive.
        showStatus(false, null);
        mBinding.back.setOnClickListener(view -> back());
        mBinding.rollback.setOnClickListener(view -> hideDirList());
    }


    public boolean isIsInitial() {
        return is_initial;
    }

    /**
     * 显示收藏夹
     */
    private void showDirList() {
        // Reads all folders from storage on each call; the first call creates the adapter and
        // registers this class for folder taps, and later calls only swap the data.
        List<FavoriteEntity> list = mController.loadAll();
        if (mAdapter == null) {
            mAdapter = new WindowListAdapter(mContext, list);
            mBinding.recycler.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        } else {
            mAdapter.setDatas(list);
        }
    }

    /**
     * 隐藏收藏夹
     */
    private void hideDirList() {
        // Reset to folder mode before hiding, so the next open starts at the folder list.
        showStatus(false, null);
        FloatWindow.get(SuspensionWindow.DIALOG).hide();
        FloatWindow.get().show();
    }


    /**
     * 返回收藏夹
     */
    private void back() {
        // Reloads the folders and flips the binding back to folder mode, leaving the panel
        // visible.
        showDirList();
        showStatus(false, null);
    }



    @Override
    public void onItemClick(FavoriteEntity favorite, int i) {
        // The voice list is filled first, then the mode flag and title switch to this folder.
        showVoiceList(favorite);
        showStatus(true, favorite);
    }


    /**
     * 显示此数据夹下面的语音列表
     */
    private void showVoiceList (FavoriteEntity favorite) {
        // Same lazy pattern as the folder list; voice rows get the inner listener instead of this
        // class.
        if (mListAdapter == null) {
            mListAdapter = new WindowVoiceListAdapter(mContext, getVoiceList(favorite));
            mBinding.voiceList.setAdapter(mListAdapter);
            mListAdapter.setOnItemClickListener(new OnItemClickListener());
        } else {
            mListAdapter.setDatas(getVoiceList(favorite));
        }
    }



    private List<VoiceEntity> getVoiceList(FavoriteEntity favorite) {
        // A new VoiceController is made on each call.
        return VoiceController.newInstance().loadVoices(favorite);
    }

    /**
     * 设置状态
     */
    private void showStatus(boolean show, FavoriteEntity favorite) {
        // The layout binding reads show and dirName; a null favorite gives the fixed default
        // title, as in every folder-mode call here.
        mBinding.setShow(show);
        mBinding.setDirName(favorite == null ? "收藏夹" : favorite.getDirName());
    }



    private class OnItemClickListener implements MultiItemTypeAdapter.OnItemClickListener<VoiceEntity> {

        @Override
        public void onItemClick(VoiceEntity voiceEntity, int i) {
            // Plays only when the permission check passes; otherwise a short toast is shown and
            // nothing plays.
            if (EasyPermissionUtils.checkPermission(mContext)){
                AudioPlayer.getInstance().playVoiceBack (voiceEntity, mContext);
            } else {
                CommonUtils.showShortToast(mContext, "当前没有读写SD卡的权限哦!");
            }
        }
    }
}
