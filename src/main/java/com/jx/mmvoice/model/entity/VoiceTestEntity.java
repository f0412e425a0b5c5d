package com.jx.mmvoice.model.entity;

/**
 * One entry of the local hot_list array.
 */
public class VoiceTestEntity {
    private final String title;

    public VoiceTestEntity(String title) {
        this.title = title;
    }
}
