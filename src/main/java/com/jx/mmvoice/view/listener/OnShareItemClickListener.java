/*
 * Callbacks for each of the four share targets a share view offers.
 */
package com.jx.mmvoice.view.listener;

public interface OnShareItemClickListener {
    void onWeiXinFriend();

    void onWeiXin();

    void onQqShare();

    void onQzone();
}
