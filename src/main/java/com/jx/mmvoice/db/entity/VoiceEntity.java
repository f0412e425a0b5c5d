/*
 * Describes one voice and moves it between screens as a Parcelable. writeToParcel and the Parcel
 * constructor match field for field in the order id, voiceInfoId, title, voiceUrl, favoriteList,
 * and CREATOR rebuilds instances from that stream. Only those five fields cross a parcel. The
 * three flags are not written, so any copy that arrives through a parcel starts with select,
 * favorite and playing all false, and the receiver has to set them again.
 */
package com.jx.mmvoice.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voice as the server lists it (id, voiceInfoId of its pack, title, voiceUrl) and as it is
 * stored once favourited: favoriteList holds the comma-separated dirIds of its folders. select,
 * favorite and playing are screen state only, neither stored nor read from the server.
 */
public class VoiceEntity implements Parcelable {

    private long id;
    private long voiceInfoId;
    private String title;
    private String voiceUrl;
    /**
     * Holds dirIds joined by commas, for example "3,7" for a voice in folders 3 and 7. It may be
     * null, and writeString and readString carry that null through a parcel unchanged.
     */
    private String favoriteList;
    /**
     * transient also keeps these three flags out of Java serialization.
     */
    private transient boolean select;
    private transient boolean favorite;
    private transient boolean playing;

    public VoiceEntity() {
    }

    /**
     * Mirrors writeToParcel exactly, so a new field has to be added at the same position in both
     * methods.
     */
    protected VoiceEntity(Parcel in) {
        id = in.readLong();
        voiceInfoId = in.readLong();
        title = in.readString();
        voiceUrl = in.readString();
        favoriteList = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(voiceInfoId);
        dest.writeString(title);
        dest.writeString(voiceUrl);
        dest.writeString(favoriteList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoiceEntity> CREATOR = new Creator<VoiceEntity>() {
        @Override
        public VoiceEntity createFromParcel(Parcel in) {
            return new VoiceEntity(in);
        }

        @Override
        public VoiceEntity[] newArray(int size) {
            return new VoiceEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVoiceInfoId() {
        return voiceInfoId;
    }

    public void setVoiceInfoId(long voiceInfoId) {
        this.voiceInfoId = voiceInfoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(String favoriteList) {
        this.favoriteList = favoriteList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
