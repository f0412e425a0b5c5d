/*
 * Models the home page answer as lists of banners, voice packs and tags. The outer class and its
 * nested types have no setters for those lists and no building constructor here, and each getter
 * returns null while its field is unset. VoiceInfoEntity is the only nested type that is a
 * Parcelable, so a pack can be handed to another screen; BannerEntity and TagEntity are plain
 * holders, and the outer class itself cannot be parcelled.
 */
package com.jx.mmvoice.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Home page data: banners, a page of voice packs and the recommend tags.
 */
public class MainIndexEntity {
    /**
     * Each getter returns the list object itself, so a caller that changes it changes this answer
     * too.
     */
    private List<BannerEntity> bannerList;
    private List<VoiceInfoEntity> voiceInfoList;
    private List<TagEntity> tagList;

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public List<VoiceInfoEntity> getVoiceInfoList() {
        return voiceInfoList;
    }

    public List<TagEntity> getTagList() {
        return tagList;
    }

    /**
     * A voice pack. It travels to VoiceListActivity as the "entity" parcelable.
     */
    public static class VoiceInfoEntity implements Parcelable {
        private long id;
        private String title;
        private String authorName;
        private String authorAvatar;
        private String picUrl;
        /**
         * needShare is the only pack field with a setter, so it is the one value a receiver can
         * change after the pack arrives.
         */
        private boolean needShare;
        private int playNumber;
        private int likeNumber;
        private int shareNumber;

        /**
         * Because this is the only constructor declared, the class has no no-argument constructor.
         * Fields are read in the order writeToParcel writes them. needShare travels as a single
         * byte: 1 for true and 0 for false, and any non-zero byte reads back as true.
         */
        protected VoiceInfoEntity(Parcel in) {
            id = in.readLong();
            title = in.readString();
            authorName = in.readString();
            authorAvatar = in.readString();
            picUrl = in.readString();
            needShare = in.readByte() != 0;
            playNumber = in.readInt();
            likeNumber = in.readInt();
            shareNumber = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(title);
            dest.writeString(authorName);
            dest.writeString(authorAvatar);
            dest.writeString(picUrl);
            dest.writeByte((byte) (needShare ? 1 : 0));
            dest.writeInt(playNumber);
            dest.writeInt(likeNumber);
            dest.writeInt(shareNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VoiceInfoEntity> CREATOR = new Creator<VoiceInfoEntity>() {
            @Override
            public VoiceInfoEntity createFromParcel(Parcel in) {
                return new VoiceInfoEntity(in);
            }

            @Override
            public VoiceInfoEntity[] newArray(int size) {
                return new VoiceInfoEntity[size];
            }
        };

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public boolean isNeedShare() {
            return needShare;
        }

        public void setNeedShare(boolean needShare) {
            this.needShare = needShare;
        }

        public int getPlayNumber() {
            return playNumber;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public int getShareNumber() {
            return shareNumber;
        }
    }

    /**
     * skipType is "JUMP_H5" (skipUrl is a web page) or "JUMP_APP" (skipUrl is a QQ group key).
     */
    public static class BannerEntity {
        private String skipType;
        private String skipUrl;
        private String bannerPic;
        private String name;

        public String getSkipType() {
            return skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public String getBannerPic() {
            return bannerPic;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A plain holder for one tag: id and name have getters only and read as 0 and null until set.
     */
    public static class TagEntity {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
