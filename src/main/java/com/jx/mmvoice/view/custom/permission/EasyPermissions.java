/*
 * Covers the runtime permission flow in three static steps. hasPermissions checks, and
 * requestPermissions asks the system, after a rationale dialog when one is due.
 * onRequestPermissionsResult, called from the activity's result callback, reflectively invokes
 * each receiver's no-argument methods tagged @AfterPermissionGranted with the matching code.
 * Nothing is invoked unless every result is granted.
 */
package com.jx.mmvoice.view.custom.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>运行时权限的检查、申请和结果分发
 */
public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            // Stops at the first missing permission. With no permissions given, the result is
            // true.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the rationale first when the system says the user refused before, then asks.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        // One permission needing a rationale is enough to show the dialog for the whole request.
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (explain) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * When every asked permission is granted, runs each receiver's methods annotated
     * {@code @AfterPermissionGranted(requestCode)}.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // An empty result array counts as not granted and invokes nothing.
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        for (Object receiver : receivers) {
            // Walks up to but not including Object, so annotated methods declared in superclasses
            // are found too.
            for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                    // Only no-argument methods run. A method with parameters and the right code is
                    // skipped silently.
                    if (ann == null || ann.value() != requestCode || method.getParameterTypes().length != 0) {
                        continue;
                    }
                    try {
                        // Lets private annotated methods be invoked.
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // A failure is rethrown unchecked, so any remaining annotated methods do
                        // not run.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
