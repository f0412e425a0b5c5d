package com.jx.mmvoice.view.adapter;

import com.jx.mmvoice.db.entity.VoiceEntity;

/**
 * Static counterparts of the listener's three methods, each taking the listener as its first
 * argument. The bodies are empty, so a call neither forwards to the listener nor has any effect.
 */
public abstract class VoiceListAdapter$OnViewClickListener$$CC {

    /**
     * 播放点击
     */
    public static void playClick(VoiceListAdapter.OnViewClickListener listener, int position, VoiceEntity entity) {

    }

    /**
     * 选择点击
     */
    public static void addSelect(VoiceListAdapter.OnViewClickListener listener, int position, VoiceEntity entity) {

    }

    /**
     * 喜欢点击
     */
    public static void favoriteClick(VoiceListAdapter.OnViewClickListener listener, int position, VoiceEntity entity) {

    }
}
