package com.jx.mmvoice.model.entity;

import com.jx.mmvoice.db.entity.VoiceEntity;

import java.util.List;

/**
 * One pack with its current numbers and a page of its voices.
 */
public class VoiceDetailEntity {
    private MainIndexEntity.VoiceInfoEntity info;
    private List<VoiceEntity> voiceList;

    public MainIndexEntity.VoiceInfoEntity getInfo() {
        return info;
    }

    public List<VoiceEntity> getVoiceList() {
        return voiceList;
    }
}
