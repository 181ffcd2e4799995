/*
 * Reads a JSON array of file records from a fixed hidden file and turns each object into a
 * FileEntity. loadDefault builds the path from TaskManager's hidden directory and file name, and
 * parseFile reads the text, parses it and copies over each known key. An absent key leaves the
 * entity's default value, several fields accept a second key name, and records whose stored path
 * no longer exists are dropped. A null or empty read, or text that is not a JSON array, gives an
 * empty list.
 */
package com.prisario.file.storage;

import android.text.TextUtils;

import com.prisario.file.task.TaskManager;
import com.prisario.file.entity.FileEntity;
import com.lb.library.FileReadUtil;
import com.lb.library.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileQuery {
    public static List loadDefault() {
        String defaultDir = TaskManager.hiddenDirectory;
        String defaultFileName = TaskManager.hiddenFileName;
        // For example, directory "/sdcard/.h" and name "data" give "/sdcard/.h/data".
        String fullFilePath = defaultDir + File.separator + defaultFileName;
        return parseFile(fullFilePath);
    }

    private static List parseFile(String path) {
        List ls = new ArrayList();
        String json = FileReadUtil.readString(new File(path));
        if (json != null && !TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);

                for(int i = 0; i < array.length(); ++i) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    FileEntity fileEntity = new FileEntity();
                    // Numeric keys are checked only with has, so a JSON null value reads as 0.
                    // String keys below also check isNull, because optString would otherwise store
                    // the text "null".
                    if (jsonObject.has("_id")) {
                        fileEntity.id = jsonObject.optLong("_id");
                    }

                    if (jsonObject.has("bucketId")) {
                        fileEntity.bucketId = jsonObject.optLong("bucketId");
                    }

                    if (jsonObject.has("bucketName") && !jsonObject.isNull("bucketName")) {
                        fileEntity.bucketName = jsonObject.optString("bucketName");
                    }

                    if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                        fileEntity.title = jsonObject.optString("title");
                    }

                    // When both keys are present, "name" wins over "displayName"; the same order
                    // applies to "datetaken" over "dateTaken" below.
                    if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                        fileEntity.displayName = jsonObject.optString("name");
                    } else if (jsonObject.has("displayName") && !jsonObject.isNull("displayName")) {
                        fileEntity.displayName = jsonObject.optString("displayName");
                    }

                    if (jsonObject.has("mimeType") && !jsonObject.isNull("mimeType")) {
                        fileEntity.mimeType = jsonObject.optString("mimeType");
                    }

                    if (jsonObject.has("datetaken")) {
                        fileEntity.dateTaken = jsonObject.optLong("datetaken");
                    } else if (jsonObject.has("dateTaken")) {
                        fileEntity.dateTaken = jsonObject.optLong("dateTaken");
                    }

                    // A record whose path is missing from disk is skipped by continue, so none of
                    // the later fields matter for it. A record with no path key is kept, and its
                    // data stays unset.
                    if (jsonObject.has("path") && !jsonObject.isNull("path")) {
                        fileEntity.data = jsonObject.optString("path");
                        if (!FileUtil.exists(fileEntity.data)) {
                            continue;
                        }
                    }

                    if (jsonObject.has("width")) {
                        fileEntity.width = jsonObject.optInt("width");
                    }

                    if (jsonObject.has("height")) {
                        fileEntity.height = jsonObject.optInt("height");
                    }

                    if (jsonObject.has("latitude")) {
                        fileEntity.latitude = jsonObject.optDouble("latitude");
                    }

                    if (jsonObject.has("longitude")) {
                        fileEntity.longitude = jsonObject.optDouble("longitude");
                    }

                    if (jsonObject.has("size")) {
                        fileEntity.size = jsonObject.optLong("size");
                    }

                    if (jsonObject.has("location") && !jsonObject.isNull("location")) {
                        fileEntity.location = jsonObject.optString("location");
                    }

                    // "address" is used only when location is still empty, meaning absent, JSON
                    // null or "".
                    if (TextUtils.isEmpty(fileEntity.location) && jsonObject.has("address") && !jsonObject.isNull("address")) {
                        fileEntity.location = jsonObject.optString("address");
                    }

                    if (jsonObject.has("fullAddress") && !jsonObject.isNull("fullAddress")) {
                        fileEntity.fullAddress = jsonObject.optString("fullAddress");
                    }

                    // -1 marks an unknown type. An explicit fileInfoType wins; otherwise isImage
                    // true gives 0 and false gives 1, so {"isImage":false} yields 1. An explicit
                    // -1 still lets isImage decide.
                    fileEntity.fileInfoType = -1;
                    if (jsonObject.has("fileInfoType")) {
                        fileEntity.fileInfoType = jsonObject.optInt("fileInfoType");
                    }

                    if (fileEntity.fileInfoType == -1 && jsonObject.has("isImage")) {
                        if (jsonObject.optBoolean("isImage")) {
                            fileEntity.fileInfoType = 0;
                        } else {
                            fileEntity.fileInfoType = 1;
                        }
                    }

                    if (jsonObject.has("orientation")) {
                        fileEntity.orientation = jsonObject.optInt("orientation");
                    }

                    if (jsonObject.has("duration")) {
                        fileEntity.duration = jsonObject.optLong("duration");
                    }

                    if (jsonObject.has("resolution") && !jsonObject.isNull("resolution")) {
                        fileEntity.resolution = jsonObject.optString("resolution");
                    }

                    if (jsonObject.has("bookmark") && !jsonObject.isNull("bookmark")) {
                        fileEntity.bookmark = jsonObject.optString("bookmark");
                    }

                    if (jsonObject.has("isPrivate") && !jsonObject.isNull("isPrivate")) {
                        fileEntity.isPrivate = jsonObject.optString("isPrivate");
                    }

                    if (jsonObject.has("dateAdded")) {
                        fileEntity.dateAdded = jsonObject.optLong("dateAdded");
                    }

                    if (jsonObject.has("albumId")) {
                        fileEntity.albumId = jsonObject.optInt("albumId");
                    }

                    if (jsonObject.has("album") && !jsonObject.isNull("album")) {
                        fileEntity.album = jsonObject.optString("album");
                    }

                    if (jsonObject.has("artist") && !jsonObject.isNull("artist")) {
                        fileEntity.artist = jsonObject.optString("artist");
                    }

                    if (jsonObject.has("genres") && !jsonObject.isNull("genres")) {
                        fileEntity.genres = jsonObject.optString("genres");
                    }

                    if (jsonObject.has("folderPath") && !jsonObject.isNull("folderPath")) {
                        fileEntity.folderPath = jsonObject.optString("folderPath");
                    }

                    if (jsonObject.has("encryptTime")) {
                        fileEntity.encryptTime = jsonObject.optLong("encryptTime");
                    }

                    if (jsonObject.has("trashTime")) {
                        fileEntity.trashTime = jsonObject.optLong("trashTime");
                    }

                    if (jsonObject.has("recentPlayTime")) {
                        fileEntity.recentPlayTime = jsonObject.optInt("recentPlayTime");
                    }

                    if (jsonObject.has("rememberTime")) {
                        fileEntity.rememberTime = jsonObject.optInt("rememberTime");
                    }

                    // No has check is needed here, because a missing key reads as false.
                    fileEntity.isEncryptFile = jsonObject.optBoolean("isEncryptFile");
                    // The JSON key is matched exactly as spelled here, which differs from the
                    // field name.
                    if (jsonObject.has("tempEncrtptAlbum")) {
                        fileEntity.tempEncryptAlbum = jsonObject.optString("tempEncrtptAlbum");
                    }

                    ls.add(fileEntity);
                }
            } catch (JSONException e) {
                 // Only the array constructor can throw JSONException here, so a malformed file
                 // returns the empty list.
                 e.printStackTrace();
            }
        }

        return ls;
    }
}
