/*
 * Thin wrappers over the RxBus.get() singleton. An object must be registered before it can receive
 * posted events.
 */
package com.jx.mmvoice.model.utils;

import com.hwangjr.rxbus.RxBus;

public class RxBusUtils {

    //注册
    public static void register(Object object) {
        RxBus.get().register(object);
    }

    //取消注册
    public static void unRegister(Object object) {
        RxBus.get().unregister(object);
    }

    //简化的post事件分发
    public static void postByTag(String type, Object object) {
        RxBus.get().post(type, object);
    }

    public static void postByTag(String type) {
        // Posts "" as the payload, so subscribers for this tag still receive a String event.
        RxBus.get().post(type, "");
    }
}
