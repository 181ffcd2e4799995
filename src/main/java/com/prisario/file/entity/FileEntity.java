/*
 * Plain mutable record of one file's metadata, whose fields match the columns that
 * HideDatabaseManager.toContentValues writes. Equality looks only at id, bucketId and the data
 * path. toString prints most of the fields in one line.
 */
package com.prisario.file.entity;

public final class FileEntity {
  public long id;
  public String title;
  public long bucketId;
  public String bucketName;
  public String displayName;
  public String mimeType;
  /**
   * Path of the file; it fills the hide table's UNIQUE data column and is the value deleteByPath
   * matches on.
   */
  public String data;
  public long size;
  public int width;
  public int height;
  public double latitude;
  public double longitude;
  public long dateTaken;
  public int orientation;
  public long duration;
  public String resolution;
  public String bookmark;
  public String isPrivate;
  public int albumId;
  public String album;
  public String artist;
  public String genres;
  public int fileInfoType;
  public String location;
  public String fullAddress;
  public String folderPath;
  public long dateAdded;
  public long encryptTime;
  public long trashTime;
  public long recentPlayTime;
  /**
   * Stored in an INTEGER column of the same name.
   */
  public int rememberTime;
  /**
   * Written to the database as 1 for true and 0 for false.
   */
  public boolean isEncryptFile;
  public String tempEncryptAlbum;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FileEntity)) {
      return false;
    }
    FileEntity that = (FileEntity) o;
    if (id != that.id) {
      return false;
    }
    if (bucketId != that.bucketId) {
      return false;
    }
    // Null-safe comparison of data: a null data matches only another null.
    if (data != null) {
      return data.equals(that.data);
    }
    return that.data == null;
  }

  @Override
  public final String toString() {
    // Some labels differ from the field names: fileInfoType prints as infoType and rememberTime
    // prints as rememberDuration.
    return "FileEntity{"
        + "id="
        + id
        + ", title='"
        + title
        + '\''
        + ", bucketId="
        + bucketId
        + ", bucketName='"
        + bucketName
        + '\''
        + ", displayName='"
        + displayName
        + '\''
        + ", mimeType='"
        + mimeType
        + '\''
        + ", data='"
        + data
        + '\''
        + ", size="
        + size
        + ", width="
        + width
        + ", height="
        + height
        + ", latitude="
        + latitude
        + ", longitude="
        + longitude
        + ", dateTaken="
        + dateTaken
        + ", orientation="
        + orientation
        + ", duration="
        + duration
        + ", resolution='"
        + resolution
        + '\''
        + ", bookmark='"
        + bookmark
        + '\''
        + ", isPrivate='"
        + isPrivate
        + '\''
        + ", albumId="
        + albumId
        + ", album='"
        + album
        + '\''
        + ", artist='"
        + artist
        + '\''
        + ", genres='"
        + genres
        + '\''
        + ", infoType="
        + fileInfoType
        + ", location='"
        + location
        + '\''
        + ", folderPath='"
        + folderPath
        + '\''
        + ", dateAdded="
        + dateAdded
        + ", encryptTime="
        + encryptTime
        + ", trashTime="
        + trashTime
        + ", recentPlayTime="
        + recentPlayTime
        + ", rememberDuration="
        + rememberTime
        + ", isEncryptFile="
        + isEncryptFile
        + '}';
  }
}
