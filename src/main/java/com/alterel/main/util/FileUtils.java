/*
 * File-manager helpers built on java.io.File and Android intents: they list a folder as FileItem
 * records, sort and size them, open and share files, and delete, copy, move and rename paths. URIs
 * for other apps come from getFileUri or getUriForPath, which prefer a FileProvider URI on API 24
 * and up. copyPath recurses through folders and hands each file to copyFile. Both pick a free
 * target name rather than overwrite, and with isCut they remove the source through deleteFile,
 * which also asks the media scanner to rescan the path.
 */
package com.alterel.main.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.file.FileItem;
import com.alterel.main.mode.file.MimeType;
import com.alterel.main.mode.file.MimeTypes;
import com.alterel.main.mode.scan.junk.FileScanner;
import com.alterel.main.mode.search.FileQuery;
import com.lb.library.FileNameUtil;
import com.lb.library.LogUtil;
import com.lb.library.SdkVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class FileUtils {
	/**
	 * Counts the non-null entries whose names do not start with "."; a null array, as listFiles
	 * returns for an unreadable folder, counts as 0.
	 */
	private static int countVisibleFiles(File[] array) {
		if (array == null) return 0;

		int count = 0;
		for (File file : array) {
			if ((file != null) && !file.getName().startsWith(".")) {
				count++;
			}
		}

		return count;
	}

    public static Uri getFileUri(Context context, File file) {
        Uri uri = null;

        if (SdkVersion.isAtLeast(Build.VERSION_CODES.N)) {
            uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_name), file);
        }

        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

	public static List listFileItems(File dir) {
		return listFileItems(dir, false);
	}

	/**
	 * Like listFileItems(File); with showHidden set, names starting with "." are listed too.
	 */
	public static List listFileItems(File dir, boolean showHidden) {
		List fileItems = new ArrayList();
		if (dir == null) return fileItems;

		File[] files = dir.listFiles();
		if ((files == null) || (files.length == 0)) {
			return fileItems;
		}

		for (File file : files) {
			if ((file != null) && (showHidden || !file.getName().startsWith("."))) {
				FileItem fileItem = new FileItem();

				fileItem.file = file;
				fileItem.size = file.length();
				// A folder gets a default MimeType and, in category, the number of visible entries
				// directly inside it. A file gets a MIME type looked up from its path. size is
				// File.length, which for a folder is not the size of its contents.
				fileItem.mime = (file.isDirectory() ? MimeType.createDefault() : MimeTypes.getMimeType(file.getAbsolutePath()));

				if (file.isDirectory()) {
					fileItem.category = countVisibleFiles(file.listFiles());
				}

				fileItems.add(fileItem);
			}
		}
		return fileItems;
	}

	/**
	 * Sorts FileItems in place, folders first. sortType 1000 sorts by name, 1001 by date and 1002
	 * by size; reverse set gives ascending order (a to z, oldest first, smallest first), otherwise
	 * descending.
	 */
	public static void sortFiles(List files, final int sortType, final boolean reverse) {
		Collections.sort(files, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				File left = ((FileItem) lhs).file;
				File right = ((FileItem) rhs).file;
				// Folders come before files in both directions, because this test runs before
				// reverse is applied.
				if (left.isDirectory() != right.isDirectory()) {
					return left.isDirectory() ? -1 : 1;
				}
				int result;
				if (sortType == 1001) {
					result = Long.compare(left.lastModified(), right.lastModified());
				} else if (sortType == 1002) {
					result = Long.compare(((FileItem) lhs).size, ((FileItem) rhs).size);
				} else {
					// Names are compared in lower case, so "apple" sorts before "Banana".
					result = left.getName().toLowerCase(Locale.CHINA).compareTo(right.getName().toLowerCase(Locale.CHINA));
				}
				return reverse ? result : -result;
			}
		});
	}

	/**
	 * The size of a file, or of everything inside a folder, as text like "1.5 MB".
	 */
	public static String formatFileSize(String path) {
		return DeviceInfo.formatSize(FileScanner.computeSize(new File(path)));
	}

	/**
	 * Offers the files (not folders) to other apps: one file with its own MIME type, several as
	 * a multiple send.
	 */
	public static void shareFileItems(Context context, List items) {
		ArrayList<Uri> uris = new ArrayList<>();
		String type = "*/*";
		// Folders are skipped. type ends as the MIME type of the last file and is used only when
		// exactly one file is shared; with no files, nothing is sent.
		for (Object item : items) {
			File file = ((FileItem) item).file;
			if (file.isFile()) {
				uris.add(getFileUri(context, file));
				type = MimeTypes.getMimeType(file.getAbsolutePath()).mimeType;
			}
		}
		if (uris.isEmpty()) {
			return;
		}
		Intent intent;
		if (uris.size() == 1) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType(type);
			intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
		} else {
			intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			intent.setType("*/*");
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		}
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
		} catch (Exception e) {
			ToastUtil.showToast(context, R.string.open_file_failed);
		}
	}

	public static void openFile(Context context, FileItem item) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Items whose MIME category is 7 are sent with a wildcard type and no default
            // category. Any exception ends in the open_file_failed toast, which the return after
            // startActivity skips on success.
            if(item.mime.category == 7) {
                intent.setDataAndType(FileUtils.getFileUri(context, item.file), "*/*");
            }
            else {
                intent.setDataAndType(FileUtils.getFileUri(context, item.file), item.mime.mimeType);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
            }
			if (SdkVersion.isAtLeast(Build.VERSION_CODES.N)) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			context.startActivity(intent);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		ToastUtil.showToast(context, R.string.open_file_failed);
	}

	public static boolean deleteFile(Context context, String path) {
		if (path == null) return false;

		File file = new File(path);
		// Fails for a missing path or a failed delete; File.delete removes a folder only when it
		// is empty. On success the media scanner is asked to rescan the path.
		if (!file.exists() || !file.delete()) {
			return false;
		}

		if (context != null) {
			Uri uri = Uri.fromFile(file);
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
		}
		return true;
	}

	public static boolean copyPath(Context context, String sourcePath, String targetDir, boolean isCut) {
		File sourceFile = new File(sourcePath);
		if (!sourceFile.exists()) {
			return false;
		}

		if (!sourceFile.isDirectory()) {
			return copyFile(context, sourcePath, targetDir, isCut);
		}

		String dirName = null;
		// Takes the last path segment: split drops trailing empty strings, so "a/b/" gives "b",
		// and "a/b" gives "b" through lastIndexOf.
		if (sourcePath.endsWith(File.separator)) {
			String[] names = sourcePath.split(File.separator);
			dirName = names[(names.length - 1)];
		} else {
			dirName = sourcePath.substring(sourcePath.lastIndexOf(File.separator) + 1, sourcePath.length());
		}

		int count = 0;
		String newName = null;
		// Picks the first of dirName, dirName_1 … dirName_99 that does not exist in targetDir, so
		// an existing folder is not merged into.
		for (int i = 0; i < 100; i++) {
			String name;
			if (i == 0) {
				name = dirName;
			} else {
				name = dirName + "_" + i;
			}

			if (!new File(targetDir + File.separator + name).exists()) {
				newName = name;
				break;
			}
		}

		// Only an empty folder is created here. For a non-empty one, the folder appears when
		// copyFile or a nested copyPath creates its target with mkdirs.
		String[] fileNames = sourceFile.list();
		if ((fileNames == null) || (fileNames.length == 0)) {
			new File(targetDir + File.separator + newName).mkdirs();
		} else {
			for (count = 0; count < fileNames.length; count++) {
				File itemFile;
				if (sourcePath.endsWith(File.separator)) {
					itemFile = new File(sourcePath + fileNames[count]);
				} else {
					itemFile = new File(sourcePath + File.separator + fileNames[count]);
				}

				String path = targetDir + File.separator + newName;
				if (itemFile.isDirectory()) {
					copyPath(context, itemFile.getPath(), path, isCut);
				} else {
					copyFile(context, itemFile.getPath(), path, isCut);
				}
			}
		}

		// With isCut each child has already been removed, so only the emptied folder remains to
		// delete. The result is true whatever the children returned.
		if (isCut) {
			deleteFile(context, sourceFile.getAbsolutePath());
		}
		return true;
	}

	public static boolean renameFile(Context context, String targetPath) {
		try {
			// Takes the first FileQuery result for targetPath; an empty result throws and is
			// reported as false, and so is a failed rename.
			File sourceFile = (File) FileQuery.with(context).path(targetPath).name(targetPath).list().get(0);
			File targetFile = new File(targetPath);
			return sourceFile.renameTo(targetFile);
		} catch (Exception e) {
			if (LogUtil.DEBUG) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private static boolean copyFile(Context context, String sourcePath, String targetDir, boolean isCut) {
		File sourceFile = new File(sourcePath);
		if (!sourceFile.exists()) {
			return false;
		}

		File targetDirFile = new File(targetDir);
		if (!targetDirFile.exists()) targetDirFile.mkdirs();

		// The copy keeps the source name, with _1 … _99 inserted between base name and extension
		// while earlier candidates already exist.
		String name = FileNameUtil.getBaseName(sourcePath);
		String ext = FileNameUtil.getExtension(sourcePath);

		String targetPath = null;
		for (int i = 0; i < 100; i++) {
			String candidate;
			if (i == 0) {
				candidate = targetDir + File.separator + name + ext;
			} else {
				candidate = targetDir + File.separator + name + "_" + i + ext;
			}

			if (!new File(candidate).exists()) {
				targetPath = candidate;
				break;
			}
		}

		try (InputStream inputStream = new FileInputStream(sourceFile);
				FileOutputStream outputStream = new FileOutputStream(targetPath)) {

			byte[] buffer = new byte[1444];
			for (;;) {
				int len = inputStream.read(buffer);
				if (len == -1) break;
				outputStream.write(buffer, 0, len);
			}

			// With isCut the source is deleted only after every byte has been written; any
			// exception returns false.
			if (isCut) {
				deleteFile(context, sourceFile.getAbsolutePath());
			}

			outputStream.flush();
			outputStream.close();
			inputStream.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}


    /**
     * Makes the same URI choice as getFileUri, starting from a path string.
     */
    public static Uri getUriForPath(Context context, String path) {
        Uri uri = null;
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.N)) {
            File file = new File(path);
            uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_name), file);
        }
        if (uri == null) {
            uri = Uri.fromFile(new File(path));
        }
        return uri;
    }


}
