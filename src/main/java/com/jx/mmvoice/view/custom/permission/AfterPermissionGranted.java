package com.jx.mmvoice.view.custom.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>添加注解对申请权限回调进行相关处理
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    /**
     * Integer value passed initially to {@link EasyPermissions#requestPermissions(android.app.Activity, String, int, String...)}.
     */
    int value();
}
