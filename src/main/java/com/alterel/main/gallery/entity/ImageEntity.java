/*
 * Describes one media entry by its media id, path, dates, size, location, dimensions and display
 * state, mostly reached through plain getters and setters. The Parcel constructor, writeToParcel
 * and copy all handle the same set of fields, while lastModifiedTime, selected, position, index,
 * group and flag stay with one instance only. Identity rests on the path alone, with equals
 * comparing it exactly and hashCode hashing a lowercased form. getAddress resolves a missing or
 * placeholder address to the locality, and copy stores that resolved value.
 */
package com.alterel.main.gallery.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageEntity implements Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them, which differs from declaration
     * order (folderName sits between width and height); any change to one method must be mirrored
     * in the other, or every later field reads shifted data.
     */
    protected ImageEntity(Parcel in) {
        this.mediaId = in.readLong();
        this.path = in.readString();
        this.dateAdded = in.readLong();
        this.dateModified = in.readLong();
        this.size = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.locality = in.readString();
        this.address = in.readString();
        this.mediaType = in.readInt();
        this.width = in.readInt();
        this.folderName = in.readString();
        this.height = in.readInt();
        this.duration = in.readLong();
        this.selectedAt = in.readLong();
        this.createdAt = in.readLong();
        this.lastAccess = in.readLong();
        this.rotation = in.readInt();
        this.sortIndex = in.readInt();
        this.timestamp = in.readLong();
        this.status = in.readInt();
        // The flag crosses as one byte written as 1 or 0; any nonzero byte reads back as true.
        this.hidden = in.readByte() != 0;
        this.tag = in.readString();
    }

    /**
     * Every field written here must be read at the same position in the Parcel constructor; adding
     * new fields at the end keeps the existing order intact.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(path);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeLong(size);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(locality);
        dest.writeString(address);
        dest.writeInt(mediaType);
        dest.writeInt(width);
        dest.writeString(folderName);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeLong(selectedAt);
        dest.writeLong(createdAt);
        dest.writeLong(lastAccess);
        dest.writeInt(rotation);
        dest.writeInt(sortIndex);
        dest.writeLong(timestamp);
        dest.writeInt(status);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when unparceling, so it must stay public, static and named CREATOR.
     */
    public static final Creator CREATOR = new ImageEntityCreator();

    private long mediaId;
    private String path;
    private long dateAdded;
    private long dateModified;
    private long size;
    private double latitude;
    private double longitude;
    private String locality;
    private String address;
    private int mediaType;
    private int width;

    private String folderName;
    private int height;
    private long duration;
    /**
     * Kept apart from dateModified; neither the Parcel methods nor copy carry it.
     */
    private long lastModifiedTime;
    private long selectedAt;
    private long createdAt;
    private long lastAccess;
    private int rotation;
    private int sortIndex;
    private long timestamp;
    private int status = 0;
    private boolean hidden;
    /**
     * Selection flag set by setSelected, separate from selectedAt; it is neither parceled nor
     * copied, so a copy or an unparceled entry starts unselected.
     */
    private boolean selected;
    private String tag;
    private int index;
    private int group;
    private int flag;

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * 0 serves as the unset value, so an entry whose selectedAt was never set, or was set to 0,
     * reports false.
     */
    public boolean hasSelectedAt() {
        return this.selectedAt != 0;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isImage() {
        // Only a mediaType of exactly 1 counts as an image; 0, 3 or any other value returns false.
        return this.mediaType == 1;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSelectedAt(long selectedAt) {
        this.selectedAt = selectedAt;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLocality() {
        return this.locality;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Like index, group and flag, position is neither parceled nor copied and comes back as 0.
     */
    private int position;

    public ImageEntity() {
    }

    public int getPosition() {
        return this.position;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getWidth() {
        return this.width;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getFolderName() {
        return this.folderName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares path alone: two entries with different mediaId, size or dates but the same path
        // are equal, and a null path equals only another null path; the class must match exactly.
        if (ImageEntity.class != obj.getClass()) {
            return false;
        }
        ImageEntity other = (ImageEntity) obj;
        if (this.path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!this.path.equals(other.path)) {
            return false;
        }
        return true;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getPath() {
        return this.path;
    }

    public long getDateModified() {
        return this.dateModified;
    }

    @Override
    public int hashCode() {
        // Lowercases before hashing, so "/DCIM/A.jpg" and "/dcim/a.jpg" share a hash while equals
        // keeps them apart; equal paths still always hash alike, and a null path hashes to 0.
        return this.path == null ? 0 : this.path.toLowerCase().hashCode();
    }

    public long getLastAccess() {
        return this.lastAccess;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getSelectedAt() {
        return this.selectedAt;
    }

    public long getLastModifiedTime() {
        return this.lastModifiedTime;
    }

    // Falls back to the locality when no address has been resolved.
    public String getAddress() {
        // The marker is matched exactly and case-sensitively; when the fallback is taken, the
        // result is whatever locality holds, which may itself be null.
        if (this.address == null || "unknow_address".equals(this.address)) {
            return this.locality;
        }
        return this.address;
    }

    public int getFlag() {
        return this.flag;
    }

    public int getGroup() {
        return this.group;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public ImageEntity copy() {
        // Builds a fresh instance and copies the parceled set of fields; selected, position,
        // index, group, flag and lastModifiedTime stay at their defaults.
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.mediaId = this.mediaId;
        imageEntity.path = this.path;
        imageEntity.dateAdded = this.dateAdded;
        imageEntity.dateModified = this.dateModified;
        imageEntity.size = this.size;
        imageEntity.latitude = this.latitude;
        imageEntity.longitude = this.longitude;
        imageEntity.locality = this.locality;
        // Copies the resolved address, not the raw field: with address "unknow_address" and
        // locality "Lyon", the copy's address is "Lyon".
        imageEntity.address = this.getAddress();
        imageEntity.mediaType = this.mediaType;
        imageEntity.width = this.width;
        imageEntity.folderName = this.folderName;
        imageEntity.height = this.height;
        imageEntity.duration = this.duration;
        imageEntity.selectedAt = this.selectedAt;
        imageEntity.createdAt = this.createdAt;
        imageEntity.lastAccess = this.lastAccess;
        imageEntity.rotation = this.rotation;
        imageEntity.sortIndex = this.sortIndex;
        imageEntity.timestamp = this.timestamp;
        imageEntity.status = this.status;
        imageEntity.hidden = this.hidden;
        imageEntity.tag = this.tag;

        return imageEntity;
    }

    public long getMediaId() {
        return this.mediaId;
    }

    public long getSize() {
        return this.size;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public int getMediaType() {
        return this.mediaType;
    }

    public String getTag() {
        return this.tag;
    }

    public int getHeight() {
        return this.height;
    }

    public int getIndex() {
        return this.index;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }
}
