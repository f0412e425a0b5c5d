/*
 * Turns the R.array.hot_list string resource into a list of VoiceTestEntity objects, one per
 * string, in resource order.
 */
package com.jx.mmvoice.model.utils;

import android.content.Context;

import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.VoiceTestEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 生成对应的数据集合
 **/

public class DataSourceUtils {

    // 生成数据集合
    public static List<VoiceTestEntity> dataSource(Context context) {
        List<VoiceTestEntity> list = new ArrayList<>();
        List<String> items = Arrays.asList(context.getResources().getStringArray(R.array.hot_list));
        for (String item : items) {
            list.add(new VoiceTestEntity(item));
        }
        return list;
    }

}
