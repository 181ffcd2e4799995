/*
 * Lists the SD card's files for FileActivity through the shared FileBrowser singleton.
 * onViewCreated enters root 1 and registers as a listener, and each onFilesChanged rebuilds the
 * clickable path breadcrumbs, refills the adapter and then restores or resets the scroll. Clicks,
 * long clicks and back act by FileBrowser mode (0 browse, 1 select, 2 and 3 copy or move): they
 * open folders, toggle the selection, enter select mode, or unwind the mode or climb a folder
 * through refreshSdcard. A stack of scroll positions is pushed on leaving a view and popped by a
 * later listing, so returning restores the earlier spot.
 */
package com.alterel.main.activity.fragment.file;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FileActivity;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.adapter.FileListAdapter;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.mode.file.FileListener;
import com.alterel.main.model.Dimensions;
import com.alterel.main.util.FileUtils;
import com.alterel.main.view.CustomTextView;
import com.lb.library.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileSdcardFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FileListener {

    private LinearLayout pathLayout;

    private TextView emptyView;

    private ListView listView;

    private FileListAdapter fileAdapter;

    /**
     * The list is cleared and refilled in place on each listing, then handed to the adapter again.
     */
    private ArrayList fileItems = new ArrayList();

    /**
     * Created on the first push. Each Dimensions stores the first visible index in width and that
     * row's top offset in pixels in height.
     */
    private List scrollStack;

    /**
     * Set when a folder is opened, so that the next listing scrolls to the top instead of popping
     * a saved position; it is cleared once used.
     */
    private boolean scrollToTop;
    /**
     * Folder names below the card root. A breadcrumb's view id is its index here, and the root
     * breadcrumb uses -1.
     */
    String[] pathSegments;

    /**
     * The same id goes both to the view and to its SdcardPathClickListener, which ties a tapped
     * breadcrumb to its place in pathSegments.
     */
    private TextView createPathView(int id, String text) {
        CustomTextView pathView = new CustomTextView(activity);
        pathView.setId(id);
        pathView.setText(text);
        pathView.setTextColor(activity.getResources().getColor(
                R.color.text_small_color));
        pathView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                R.dimen.font_size_small));
        int vPadding = (int) activity.getResources().getDimension(
                R.dimen.file_path_index_text_padding_ver);
        int hPadding = (int) activity.getResources().getDimension(
                R.dimen.activity_hor_padding);
        pathView.setPadding(hPadding, vPadding, hPadding, vPadding);
        pathView.setOnClickListener(new SdcardPathClickListener(this, id));
        return pathView;
    }

    // Remembers the first visible item and its top offset so the list can be restored later
    private void saveScrollPosition() {
        if (scrollStack == null) {
            scrollStack = new ArrayList();
        }
        Dimensions point = new Dimensions();
        point.width = listView.getFirstVisiblePosition();
        // If no row is laid out, height is left unset.
        View v = listView.getChildAt(0);
        if (v != null) {
            point.height = v.getTop();
        }
        scrollStack.add(point);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    protected final void onViewCreated(View view, LayoutInflater inflater) {
        pathLayout = (LinearLayout) view.findViewById(R.id.file_path_views);

        emptyView = (TextView) view.findViewById(R.id.file_empty);

        listView = (ListView) view.findViewById(R.id.file_listView);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        fileAdapter = new FileListAdapter(activity, this.fileItems);
        listView.setAdapter(fileAdapter);

        // The same root number 1 is passed to loadDirectory when a folder is opened.
        FileBrowser.getInstance().enterRoot(1);
        FileBrowser.getInstance().addListener(this);
    }

    @Override
    public final void onFilesChanged(List folders, List files) {
        LogUtil.log("FileSdcardFragment", "刷新SD卡列表数据");
        // Without a current SD card only the empty text changes; the breadcrumbs and the list keep
        // what they had.
        if (FileBrowser.getInstance().getCurrentSdcard() == null) {
            this.emptyView.setText(R.string.not_sdcard);
            return;
        }
        this.pathLayout.removeAllViews();
        final String currentPath = FileBrowser.getInstance().getCurrentSdcard().getPath();
        final String rootPath = FileBrowser.getInstance().getSdcardDir().getAbsolutePath();

        this.pathLayout.addView(createPathView(-1, FileBrowser.getInstance().getSdcardName()));

        // Only paths deeper than the root get segments, and the +1 skips the separator after the
        // root. With root /mnt/card and current /mnt/card/a/b, the substring is a/b, which gives
        // breadcrumbs a and b with ids 0 and 1.
        if (currentPath.length() > rootPath.length() + 1) {
            pathSegments = currentPath.substring(rootPath.length() + 1).split(File.separator);
            for (int i = 0; i < pathSegments.length; i++) {
                // Empty segments, such as those from doubled separators, get no breadcrumb but
                // keep their index, so the ids still match positions in pathSegments.
                if (pathSegments[i] != null && !"".equals(pathSegments[i])) {
                    this.pathLayout.addView(createPathView(i, pathSegments[i]));
                }
            }
        }
        this.fileItems.clear();
        this.fileItems.addAll(files);
        this.fileAdapter.setItems(this.fileItems);

        if (!scrollToTop) {
            // In select mode the saved spot stays on the stack. The long click that entered select
            // mode pushed it, and the notify sent on leaving select mode, now in mode 0, pops it
            // to restore the view.
            if (FileBrowser.getInstance().getMode() != 1) {
                LogUtil.log("FileSdcardFragment", "--->刷新记录位置");
                Dimensions position = (scrollStack != null && scrollStack.size() > 0) ?
                        (Dimensions) scrollStack.remove(scrollStack.size() - 1) : null;
                if (position != null) {
                    listView.setSelectionFromTop(position.width, position.height);
                }
            }
        } else {
            listView.setSelection(0);
            scrollToTop = false;
        }

        // Modes 2 and 3 leave the activity's bar as it is here.
        switch (FileBrowser.getInstance().getMode()) {
            case 0:
                FileActivity fileActivity = (FileActivity) activity;
                fileActivity.showBrowseMode();
                break;
            case 1:
                fileActivity = (FileActivity) activity;
                fileActivity.showSelectMode();
                break;
        }
    }

    public final boolean onBackPressed() {

        // Returning false means the fragment consumed back. Here it clears the selection, returns
        // to browse mode and refreshes the activity's count and menu.
        if (FileBrowser.getInstance().getMode() == 1) {
            FileBrowser.getInstance().selectAllSdcard(false);
            FileBrowser.getInstance().setMode(0);
            FileBrowser.getInstance().notifyListeners();
            ((FileActivity) activity).refreshSelectionState();
            ((FileActivity) activity).refreshMenu();
            return false;
        }

        if (FileBrowser.getInstance().getMode() == 2
                || FileBrowser.getInstance().getMode() == 3) {
            // While copying or moving, back climbs a folder; when refreshSdcard returns false, the
            // pending edit is cleared and the activity leaves edit mode. Both paths consume back.
            if (!FileBrowser.getInstance().refreshSdcard()) {
                FileBrowser.getInstance().clearEdit();
                ((FileActivity) activity).finishEditMode();
                return false;
            }
            return false;
        }
        // In browse mode, true, which lets the caller handle back, is returned only when
        // refreshSdcard returns false.
        return !FileBrowser.getInstance().refreshSdcard();
    }

    @Override
    public final void onDestroyView() {
        // Stops FileBrowser from delivering listings to a list whose views are being destroyed.
        FileBrowser.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        FileItem item = (FileItem) this.fileItems.get(position);
        switch (FileBrowser.getInstance().getMode()) {
            // Browse mode: a folder opens and its scroll spot is pushed, while a file goes to
            // FileUtils.openFile.
            case 0:
                if (item.file.isDirectory()) {
                    FileBrowser.getInstance().loadDirectory(item.file, 1);
                    scrollToTop = true;
                    this.saveScrollPosition();
                } else {
                    FileUtils.openFile(this.activity, item);
                }
                break;
            // Select mode: the item's selection is toggled, and the activity's count and menu are
            // refreshed.
            case 1:
                FileBrowser.getInstance().toggleSelect(item);
                FileBrowser.getInstance().notifyListeners();
                ((FileActivity) activity).refreshSelectionState();
                ((FileActivity) activity).refreshMenu();
                break;
            // While copying or moving only folders respond, so the user can walk to a target; taps
            // on files are ignored.
            case 2:
            case 3:
                if (item.file.isDirectory()) {
                    FileBrowser.getInstance().loadDirectory(item.file, 1);
                    scrollToTop = true;
                    this.saveScrollPosition();
                }
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Acts only in browse mode, entering select mode with this item selected and saving the
        // scroll spot. Returning true in every mode consumes the long press, so no plain click
        // follows it.
        if (FileBrowser.getInstance().getMode() == 0) {
            FileBrowser.getInstance().setMode(1);
            FileBrowser.getInstance().toggleSelect((FileItem) this.fileItems.get(position));
            FileBrowser.getInstance().notifyListeners();
            ((FileActivity) activity).refreshSelectionState();
            ((FileActivity) activity).refreshMenu();
            this.saveScrollPosition();
        }
        return true;
    }
}
