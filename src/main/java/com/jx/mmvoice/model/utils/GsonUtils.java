/*
 * Converts between objects and JSON through one shared Gson instance.
 */
package com.jx.mmvoice.model.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jx.mmvoice.db.entity.FavoriteEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @description: 数据解析
 **/

public class GsonUtils {

    private static Gson mGson = new Gson();

    // 对象转json
    public static String beanToJson(Object beanEntinty) {
        return mGson.toJson(beanEntinty);
    }

    // json转收藏列表
    public static List<FavoriteEntity> string2Favorite(String string) {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal can't, so Gson builds FavoriteEntity elements.
        Type type = new TypeToken<List<FavoriteEntity>>() {
        }.getType();
        return mGson.fromJson(string, type);
    }
}
