/*
 * Holds one media entry on top of BaseMediaItem, mostly as public mutable fields, and lets it be
 * cloned or sent through a Parcel. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order; fields outside that set, such as mainText, mimeType, type and
 * isSelected, arrive at their initial values after unparceling. Equality rests on id, bucketId and
 * thumbnailPath alone.
 */
package com.alterel.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem extends BaseMediaItem implements Parcelable {

    public int id;

    public String mainText = "";
    public String extraText = "";
    public String subtitle;
    public int width;
    public int height;
    public long duration;
    public long size;
    public String mimeType;
    public int bucketId;
    public int type;
    public int isMusic;
    public long dateTaken;
    public long dateAdd;
    public long dateModify;
    public boolean isSelected = false;
    public long tempDuration;
    public int order;
    public String thumbnailPath;
    public String subscribeText;
    private int state;

    @Override
    public Object clone() {
        MediaItem o = null;
        try {
            o = (MediaItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public MediaItem() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; title and path pass through the inherited
     * setters.
     */
    public MediaItem(Parcel dest) {
        this.id = dest.readInt();
        this.setTitle(dest.readString());
        // Duration travels as an int: a duration of 3,000,000,000 is cut by the cast in
        // writeToParcel to -1,294,967,296 and is widened back to that negative long here.
        this.duration = dest.readInt();
        this.size = dest.readLong();
        this.setPath(dest.readString());
        this.dateAdd = dest.readLong();
        this.bucketId = dest.readInt();
        this.thumbnailPath = dest.readString();
        this.width = dest.readInt();
        this.height = dest.readInt();
        this.tempDuration = dest.readLong();
        this.state = dest.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.getTitle());
        dest.writeInt((int) this.duration);
        dest.writeLong(this.size);
        dest.writeString(this.getPath());
        dest.writeLong(this.dateAdd);
        dest.writeInt(this.bucketId);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.tempDuration);
        dest.writeInt(this.state);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match, so an instance of any subclass never equals a MediaItem; two items
        // with the same id and bucketId and both thumbnailPath null are equal whatever their title
        // or path.
        if (MediaItem.class != obj.getClass()) {
            return false;
        }
        MediaItem other = (MediaItem) obj;
        if (this.bucketId != other.bucketId) {
            return false;
        }
        if (this.thumbnailPath == null) {
            if (other.thumbnailPath != null) {
                return false;
            }
        } else if (!this.thumbnailPath.equals(other.thumbnailPath)) {
            return false;
        }
        return this.id == other.id;
    }

    @Override
    public String toString() {
        // subscribeText, textType, order, rotation and tempDuration print fixed values (null, 0,
        // 0, 0 and 0L) rather than reading this object's fields.
        StringBuilder sb = new StringBuilder();
        sb.append("MediaItem{").append("id=").append(this.id)
                .append(", title='").append(this.getTitle()).append('\'')
                .append(", subscribeText='").append((String) null).append('\'')
                .append(", path='").append(this.getPath()).append('\'')
                .append(", textType=").append(0)
                .append(", mainText='").append(this.mainText).append('\'')
                .append(", extraText='").append(this.extraText).append('\'')
                .append(", width=").append(this.width).append(", height=").append(this.height)
                .append(", order=").append(0).append(", duration=")
                .append(this.duration).append(", size='").append(this.size)
                .append('\'').append(", mimeType='").append(this.mimeType)
                .append('\'').append(", bucket_id=").append(this.bucketId)
                .append(", type=").append(this.type).append(", isMusic=")
                .append(this.isMusic).append(", dateTaken=").append(this.dateTaken)
                .append(", date_add=").append(this.dateAdd).append(", date_modify=")
                .append(this.dateModify).append(", rotation=").append(0)
                .append(", isSelected=").append(this.isSelected)
                .append(", tempDuration=").append(0L)
                .append('}');
        return sb.toString();
    }

    /**
     * Android unparcels by looking up this public static field named CREATOR, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator CREATOR = new MediaItemCreator();
}
