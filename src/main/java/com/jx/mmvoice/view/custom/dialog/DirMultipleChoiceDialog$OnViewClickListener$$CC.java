package com.jx.mmvoice.view.custom.dialog;

/**
 * Static no-op form of onFavoritesClick that takes the listener as an argument.
 */
public abstract class DirMultipleChoiceDialog$OnViewClickListener$$CC {
    public static void onFavoritesClick(DirMultipleChoiceDialog.OnViewClickListener instance) {
    }
}
