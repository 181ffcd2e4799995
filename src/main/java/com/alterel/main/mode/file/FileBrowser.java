/*
 * Holds the browsing state for a device side and an SD card side as a shared instance. init lists
 * the storage roots, enterRoot picks a side's root, and loadDirectory hands a folder to a
 * LoadFilesTask on a single-thread executor; when the task finishes it fills deviceFiles or
 * sdcardFiles, sets that side's current folder and calls notifyListeners. Selection is kept both
 * as each FileItem's selected flag and in editList, and the toggle, select-all and clear methods
 * update both together.
 */
package com.alterel.main.mode.file;

import android.content.Context;
import android.os.Environment;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.LogUtil;
import com.lb.library.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FileBrowser {

    static final String TAG = "FileWrapper";

    public static final int STORAGE_DEVICE = 0;

    public static final int STORAGE_SDCARD = 1;

    private static FileBrowser instance;

    /**
     * One worker thread runs loads in submission order, so results arrive in the order folders
     * were requested.
     */
    private static Executor loader = Executors.newFixedThreadPool(1);

    private Context context;

    private String deviceName;

    private String sdcardName;

    private File deviceDir;

    private File sdcardDir;

    /**
     * Set by LoadFilesTask when a load completes, not when it is requested, so it names the folder
     * whose entries are listed.
     */
    File currentDeviceDir;

    File currentSdcardDir;

    private int mode;

    private final ArrayList listeners;

    private final List deviceRoots;

    /**
     * Filled in place by LoadFilesTask and handed to listeners and getters as the same list
     * object.
     */
    final List deviceFiles;

    final List sdcardFiles;

    /**
     * Selected items without duplicates, judged by FileItem.equals (same file); may hold items
     * from folders no longer listed.
     */
    private final List editList;

    /**
     * Lazily creates the shared instance on first call, with no locking.
     */
    public static FileBrowser getInstance() {
        if (instance == null) {
            instance = new FileBrowser();
        }
        return instance;
    }

    public FileBrowser() {
        listeners = new ArrayList();
        deviceRoots = new ArrayList();
        deviceFiles = new ArrayList();
        sdcardFiles = new ArrayList();
        editList = new ArrayList();
    }

    private void addEdit(FileItem fileItem) {
        if (!editList.contains(fileItem)) {
            editList.add(fileItem);
            LogUtil.log(TAG, "添加编辑列表：" + editList.toString());
        }
    }

    private void removeEdit(FileItem fileItem) {
        if (editList.contains(fileItem)) {
            editList.remove(fileItem);
            LogUtil.log(TAG, "移除编辑列表：" + editList.toString());
        }
    }

    /**
     * Needs init first: context and deviceRoots come from there, and the device branch reads entry
     * 0, which init always supplies.
     */
    public final void enterRoot(int type) {
        File rootDir;
        if (type == STORAGE_DEVICE) {
            deviceName = context.getString(R.string.device);
            deviceDir = ((FileItem) deviceRoots.get(0)).file;
            currentDeviceDir = deviceDir;
            rootDir = currentDeviceDir;
        } else {
            sdcardName = context.getString(R.string.sdcard);
            // With only one storage root, sdcardDir keeps its earlier value, null if never set,
            // and that value is what gets loaded.
            if (deviceRoots.size() > 1) {
                sdcardDir = ((FileItem) deviceRoots.get(1)).file;
            }
            currentSdcardDir = sdcardDir;
            rootDir = currentSdcardDir;
        }
        loadDirectory(rootDir, type);
    }

    public final void init(Context context) {
        this.context = context;
        // The browser outlives its screen: each opening lists the storage roots afresh.
        deviceRoots.clear();

        List storageDirs = FileUtil.getStoragePaths(context);
        // When no storage path is reported, the primary external storage directory is used, so
        // deviceRoots never ends up empty.
        if (storageDirs.isEmpty()) {
            storageDirs.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        for (Object dir : storageDirs) {
            FileItem fileItem = new FileItem();
            fileItem.file = new File((String) dir);
            deviceRoots.add(fileItem);
        }
    }

    /**
     * Flips the item's flag, then adds it to or removes it from editList to match.
     */
    public final void toggleSelect(FileItem fileItem) {
        fileItem.selected = !fileItem.selected;
        if (fileItem.selected) {
            addEdit(fileItem);
        } else {
            removeEdit(fileItem);
        }
    }

    public final void addListener(FileListener fileListener) {
        listeners.add(fileListener);
    }

    public final void loadDirectory(File dir, int storageIndex) {
        new LoadFilesTask(this, dir, storageIndex).executeOnExecutor(loader);
    }

    /**
     * Sets every item of the current device listing; items picked in other folders stay in
     * editList.
     */
    public final void selectAllDevice(boolean select) {
        for (FileItem fileItem : (List<FileItem>) deviceFiles) {
            fileItem.selected = select;
            if (fileItem.selected) {
                addEdit(fileItem);
            } else {
                removeEdit(fileItem);
            }
        }
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final void selectAllSdcard(boolean select) {
        for (FileItem fileItem : (List<FileItem>) sdcardFiles) {
            fileItem.selected = select;
            if (fileItem.selected) {
                addEdit(fileItem);
            } else {
                removeEdit(fileItem);
            }
        }
    }

    public final void removeListener(FileListener fileListener) {
        listeners.remove(fileListener);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final String getSdcardName() {
        return sdcardName;
    }

    public final File getDeviceDir() {
        return deviceDir;
    }

    public final File getSdcardDir() {
        return sdcardDir;
    }

    public final File getCurrentDevice() {
        return currentDeviceDir;
    }

    public final List getDeviceFiles() {
        return deviceFiles;
    }

    public final File getCurrentSdcard() {
        return currentSdcardDir;
    }

    public final List getSdcardFiles() {
        return sdcardFiles;
    }

    public final List getEditList() {
        return editList;
    }

    /**
     * Moves one level up rather than reloading: returns false without loading when no root is set
     * or the current folder is the root. Example: root /sdcard and current /sdcard/DCIM loads
     * /sdcard and returns true. The current folder changes only when that load finishes, so two
     * quick calls both load the same parent.
     */
    public final boolean refreshDevice() {
        File refreshDir = currentDeviceDir;
        if (deviceDir == null ? true : deviceDir.equals(refreshDir)) {
            return false;
        }
        loadDirectory(currentDeviceDir.getParentFile(), STORAGE_DEVICE);
        return true;
    }

    /**
     * Same one-level-up step for the SD card side.
     */
    public final boolean refreshSdcard() {
        File refreshDir = currentSdcardDir;
        if (sdcardDir == null ? true : sdcardDir.equals(refreshDir)) {
            return false;
        }
        loadDirectory(currentSdcardDir.getParentFile(), STORAGE_SDCARD);
        return true;
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Clears each item's flag before emptying the list, so no FileItem stays marked selected
     * outside editList.
     */
    public final void clearEdit() {
        for (Object fileItem : editList) {
            ((FileItem) fileItem).selected = false;
        }
        editList.clear();
        LogUtil.log(TAG, "清空编辑列表：" + editList.toString());
    }

    /**
     * Returns true for an empty list; the & with allSelected stops the scan at the first
     * unselected item.
     */
    public final boolean isAllDeviceSelected() {
        boolean allSelected = true;
        for (FileItem fileItem : (List<FileItem>) deviceFiles) {
            allSelected = fileItem.selected & allSelected;
            if (!allSelected) {
                break;
            }
        }
        return allSelected;
    }

    public final boolean isAllSdcardSelected() {
        boolean allSelected = true;
        for (FileItem fileItem : (List<FileItem>) sdcardFiles) {
            allSelected = fileItem.selected & allSelected;
            if (!allSelected) {
                break;
            }
        }
        return allSelected;
    }

    /**
     * Storage index used by refresh(): STORAGE_DEVICE or STORAGE_SDCARD.
     */
    private int sourceType;

    // The show-hidden flag of the last loadDirectory(File, int, boolean), reused by refresh().
    private boolean showHidden;

    // Items waiting to be copied (mode 2) or moved (mode 3) by PasteActivity.
    private final List pasteItems = new ArrayList();

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Like loadDirectory(File, int); with showHidden set, names starting with "." are listed too.
     */
    public final void loadDirectory(File dir, int storageIndex, boolean showHidden) {
        // Stored so that refresh() repeats the same hidden-file choice; the two-argument
        // loadDirectory leaves this field untouched.
        this.showHidden = showHidden;
        new LoadFilesTask(this, dir, storageIndex, showHidden).executeOnExecutor(loader);
    }

    /**
     * Loads the current folder of the source type again, e.g. after files were deleted.
     */
    public final void refresh() {
        // sourceType defaults to 0, the device side; nothing is loaded until that side has a
        // current folder.
        File dir = sourceType == STORAGE_DEVICE ? currentDeviceDir : currentSdcardDir;
        if (dir != null) {
            loadDirectory(dir, sourceType, showHidden);
        }
    }

    /**
     * No duplicate check here, unlike editList, so adding an item twice lists it twice.
     */
    public final void addPasteItem(FileItem fileItem) {
        pasteItems.add(fileItem);
    }

    public final List getPasteItems() {
        return pasteItems;
    }

    public final void clearPasteItems() {
        pasteItems.clear();
    }

    /**
     * Called from LoadFilesTask's onPostExecute; every non-null listener gets both live lists,
     * whichever side changed.
     */
    public final void notifyListeners() {
        for (FileListener listener : (ArrayList<FileListener>) listeners) {
            if (listener != null) {
                listener.onFilesChanged(deviceFiles, sdcardFiles);
            }
        }
    }

}
