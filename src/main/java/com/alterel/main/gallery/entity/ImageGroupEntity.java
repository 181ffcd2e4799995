/*
 * Pairs a title with a list of FileInfo entries and makes the pair Parcelable, so a titled group
 * of files can travel in an Intent or Bundle. writeToParcel writes the title and then the list,
 * and the Parcel constructor reads them back in the same order through FileInfo.CREATOR.
 */
package com.alterel.main.gallery.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.main.entity.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageGroupEntity implements Parcelable {

    public static final Creator<ImageGroupEntity> CREATOR = new Creator<ImageGroupEntity>() {
        @Override
        public ImageGroupEntity createFromParcel(Parcel parcel) {
            return new ImageGroupEntity(parcel);
        }

        @Override
        public ImageGroupEntity[] newArray(int size) {
            return new ImageGroupEntity[size];
        }
    };
    /**
     * Starts as an empty list, so getFiles is non-null on a fresh instance. setFiles and getFiles
     * hand over the list object itself, so callers and this group share it.
     */
    private List<FileInfo> fileInfos = new ArrayList<FileInfo>();
    private String title;

    public ImageGroupEntity() {
    }

    protected ImageGroupEntity(Parcel in) {
        title = in.readString();
        fileInfos = in.createTypedArrayList(FileInfo.CREATOR);
    }

    public List<FileInfo> getFiles() {
        return fileInfos;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFiles(List<FileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(fileInfos);
    }
}
