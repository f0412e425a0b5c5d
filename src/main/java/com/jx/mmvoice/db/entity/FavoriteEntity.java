/*
 * Holds one favourites folder and carries it between screens as a Parcelable. writeToParcel writes
 * the fields in the order id, dirId, dirName, count, and the Parcel constructor reads them back in
 * that same order. CREATOR is the hook Android uses to rebuild an instance from the parcel.
 */
package com.jx.mmvoice.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A favourites folder. Voices name the folders they are in by dirId; count is how many voices it
 * holds. select is screen state only and is not stored.
 */
public class FavoriteEntity implements Parcelable {

    private Long id;
    private long dirId;
    private String dirName;
    private int count;
    /**
     * transient keeps select out of Java serialization, and writeToParcel does not write it
     * either, so a copy rebuilt from a parcel always arrives unselected.
     */
    private transient boolean select;

    public FavoriteEntity() {
    }

    /**
     * Leaves id null and count at 0, so the folder starts with no stored row and no voices.
     */
    public FavoriteEntity(String dirName, long dirId) {
        this.dirName = dirName;
        this.dirId = dirId;
    }

    /**
     * Must read the same types in the same order that writeToParcel writes; a field read out of
     * turn shifts every later value into the wrong field.
     */
    protected FavoriteEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        dirId = in.readLong();
        dirName = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because id is a boxed Long that may be null, and
        // readValue gives that null back on the other side.
        dest.writeValue(id);
        dest.writeLong(dirId);
        dest.writeString(dirName);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FavoriteEntity> CREATOR = new Creator<FavoriteEntity>() {
        @Override
        public FavoriteEntity createFromParcel(Parcel in) {
            return new FavoriteEntity(in);
        }

        @Override
        public FavoriteEntity[] newArray(int size) {
            return new FavoriteEntity[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDirId() {
        return dirId;
    }

    public void setDirId(long dirId) {
        this.dirId = dirId;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
