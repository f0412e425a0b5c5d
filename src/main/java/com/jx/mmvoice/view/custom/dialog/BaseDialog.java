/*
 * Shares setup for the dialogs. The constructor caches the context, a LayoutInflater and a new
 * FavoriteController, while show and dismiss forward to mDialog. Subclasses must assign mDialog
 * before either call, or a NullPointerException follows.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.jx.mmvoice.db.controller.FavoriteController;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Base of the folder dialogs: subclasses build mDialog from mInflater, and mController gives them
 * the favorite folders.
 */
public abstract class BaseDialog implements DialogInterface.OnDismissListener {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected MaterialDialog mDialog;
    protected FavoriteController mController;

    public BaseDialog(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mController = FavoriteController.newInstance();
    }

    public FavoriteController getController() {
        return mController;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Empty default, so subclasses override it only when they need dismiss handling.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
