/*
 * Holds one gallery group record (ids, bucket name, item count, a path, orientation, modification
 * time, size, a selection flag, album path, a sort value and extra flags) and carries it between
 * Android components as a Parcelable. Instances come from one of three constructors and are then
 * filled in by setters. writeToParcel writes the fields, and CREATOR rebuilds the object through
 * the Parcel constructor, which reads the same fields back in the same order.
 */
package com.alterel.main.gallery.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupEntity implements Parcelable {

    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to allocate typed
     * arrays; for example, newArray(3) gives three null slots.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel parcel) {
            return new GroupEntity(parcel);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };
    private int id;
    private int bucketId;
    private String bucketName;
    private int count;
    private String path;
    private int orientation;
    private long lastModify;
    private boolean selected;
    private long size;
    private String albumPath;
    /**
     * Starts at 9999 for instances made by the other constructors, while the album constructor
     * sets 2. setSort can change it later, and the value survives parcelling.
     */
    private int sort = 9999;
    private int extraFlags;

    public GroupEntity(int id, String bucketName) {
        this.id = id;
        this.bucketName = bucketName;
    }

    /**
     * Besides the id and name, it records the album path and replaces the sort default with 2.
     */
    public GroupEntity(int id, String bucketName, String albumPath) {
        this.id = id;
        this.bucketName = bucketName;
        this.sort = 2;
        this.albumPath = albumPath;
    }


    /**
     * Leaves every field at its default (zeros, nulls, false, sort 9999) for callers that fill it
     * through setters.
     */
    public GroupEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the rebuilt object.
     */
    protected GroupEntity(Parcel in) {
        id = in.readInt();
        bucketId = in.readInt();
        bucketName = in.readString();
        count = in.readInt();
        path = in.readString();
        orientation = in.readInt();
        lastModify = in.readLong();
        // The flag travels as one byte: true is written as 1, and any non-zero byte reads back as
        // true.
        selected = in.readByte() != 0;
        size = in.readLong();
        albumPath = in.readString();
        sort = in.readInt();
        extraFlags = in.readInt();
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public int getExtraFlags() {
        return extraFlags;
    }

    public void setExtraFlags(int extraFlags) {
        this.extraFlags = extraFlags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }


    public long getLastModify() {
        return lastModify;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Shows the selection flag under the label isSelected and leaves out extraFlags.
     */
    @Override
    public String toString() {
        return "GroupEntity{" +
                "id=" + id +
                ", bucketId=" + bucketId +
                ", bucketName='" + bucketName + '\'' +
                ", count=" + count +
                ", path='" + path + '\'' +
                ", orientation=" + orientation +
                ", lastModify=" + lastModify +
                ", isSelected=" + selected +
                ", size=" + size +
                ", albumPath='" + albumPath + '\'' +
                ", sort=" + sort +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * This write order is the contract the Parcel constructor depends on, so keep the two in step
     * when fields change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bucketId);
        dest.writeString(bucketName);
        dest.writeInt(count);
        dest.writeString(path);
        dest.writeInt(orientation);
        dest.writeLong(lastModify);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(size);
        dest.writeString(albumPath);
        dest.writeInt(sort);
        dest.writeInt(extraFlags);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
