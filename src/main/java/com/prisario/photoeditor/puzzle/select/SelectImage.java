/*
 * Parcelable pair of an image id and a file path, passed between screens in intent extras. The
 * parcel holds imageId and then path, and the protected constructor reads them in that same order.
 * Equality and hashing both use the two fields.
 */
package com.prisario.photoeditor.puzzle.select;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectImage implements Parcelable {
    public static final Creator CREATOR = new SelectImageCreator();
    public int imageId;
    public String path;

    protected SelectImage(Parcel parcel) {
        this.imageId = parcel.readInt();
        this.path = parcel.readString();
    }

    /**
     * imageId stays 0 for images built from a path alone.
     */
    public SelectImage(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only for the exact same class, the same imageId, and paths that are both null or equal
     * strings.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return result;
        }

        if (other != null) {
            if (SelectImage.class != other.getClass()) {
                return false;
            }
            if (this.imageId != ((SelectImage) other).imageId) {
                return false;
            }

            if (this.path != null) {
                result = this.path.equals(((SelectImage) other).path);
            } else if (((SelectImage) other).path != null) {
                result = false;
            }

            return result;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int pathHash = this.path != null ? this.path.hashCode() : 0;
        // For example, a null path with imageId 2 hashes to 62.
        return pathHash + this.imageId * 31;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.imageId);
        parcel.writeString(this.path);
    }
}
