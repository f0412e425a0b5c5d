/*
 * Holds one search answer as two lists read through getters; a list whose field was never set
 * reads as null.
 */
package com.jx.mmvoice.model.entity;

import com.jx.mmvoice.db.entity.VoiceEntity;

import java.util.List;

/**
 * Search result: packs for type 1, voices for type 2.
 */
public class SearchVoiceEntity {
    private List<MainIndexEntity.VoiceInfoEntity> voiceInfoList;
    private List<VoiceEntity> voiceList;

    public List<MainIndexEntity.VoiceInfoEntity> getVoiceInfoList() {
        return voiceInfoList;
    }

    public List<VoiceEntity> getVoiceList() {
        return voiceList;
    }
}
