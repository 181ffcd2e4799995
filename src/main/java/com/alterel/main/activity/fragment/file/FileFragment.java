/*
 * Lists the files of the directory held by the shared FileBrowser singleton, with a row of
 * breadcrumb views for its path. initViews enters the root and registers this fragment as a
 * listener. Each onFilesChanged rebuilds the crumbs and the item list, restores or resets the
 * scroll position, and tells FileActivity to show browse or select mode. The browser mode decides
 * what a tap does: 0 browses folders and opens files, 1 toggles selection, and 2 or 3 only enter
 * directories. The listener is removed in onDestroyView.
 */
package com.alterel.main.activity.fragment.file;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileFragment extends BaseFragment implements OnItemClickListener, OnItemLongClickListener, FileListener {

    private ListView listView;
    private View emptyView;
    private FileListAdapter adapter;
    private LinearLayout pathContainer;

    private boolean scrollToTop;

    /**
     * The adapter keeps this same list object, and onFilesChanged refills it in place.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private ArrayList items = new ArrayList();
    /**
     * The view id and the click listener both carry the segment index; -1 marks the device root
     * crumb.
     */
    private TextView createCrumb(int index, String path) {
        CustomTextView text = new CustomTextView(activity);
        text.setId(index);
        text.setText(path);
        text.setTextColor(activity.getResources().getColor(R.color.text_small_color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.font_size_small));
        int padding = (int) activity.getResources().getDimension(R.dimen.file_path_index_text_padding_ver);
        int paddingHor = (int) activity.getResources().getDimension(R.dimen.activity_hor_padding);
        text.setPadding(paddingHor, padding, paddingHor, padding);
        text.setOnClickListener(new PathClickListener(this,  index));
        return text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    protected void initViews(View rootView, LayoutInflater inflater) {
        pathContainer = (LinearLayout)rootView.findViewById(R.id.file_path_views);
        emptyView = rootView.findViewById(R.id.file_empty);
        listView = (ListView)rootView.findViewById(R.id.file_listView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        adapter = new FileListAdapter(activity, items);
        listView.setAdapter(adapter);
        FileBrowser.getInstance().enterRoot(0);
        FileBrowser.getInstance().addListener(this);
    }

    // Scroll positions of the parent directories, restored when going back up
    private List history;

    /**
     * Dimensions holds a scroll spot here: width is the first visible position, and height is the
     * top offset of the first child, left unset when there is no child. Each call pushes one entry
     * onto history.
     */
    private void saveScrollPosition() {
        if (history == null) {
            history = new ArrayList();
        }
        Dimensions dim = new Dimensions();
        dim.width = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(0);
        if (view != null) {
            dim.height = view.getTop();
        }
        history.add(dim);
    }

    @Override
    public void onFilesChanged(List displayFiles, List allFiles) {
        pathContainer.removeAllViews();
        String path = FileBrowser.getInstance().getCurrentDevice().getPath();
        String deviceDir = FileBrowser.getInstance().getDeviceDir()
                .getAbsolutePath();
        pathContainer.addView(createCrumb(-1, FileBrowser.getInstance().getDeviceName()));

        // With device dir "/sd" and path "/sd/a/b", the segments are "a" and "b", shown as crumbs
        // 0 and 1. A path of "/sd" or "/sd/" adds no crumbs and leaves pathSegments as it was, but
        // then only crumb -1 is shown, and that crumb does not read the segments.
        if (path.length() > deviceDir.length() + 1) {
            pathSegments = (path.substring(deviceDir.length() + 1))
                    .split(File.separator);
            for (int i = 0; i < pathSegments.length; ++i) {
                // Empty segments get no crumb, but the loop index still advances, so crumb ids
                // keep matching positions in pathSegments.
                if (pathSegments[i] != null
                        && !"".equals(pathSegments[i])) {
                    pathContainer.addView(createCrumb(i, pathSegments[i]));
                }
            }
        }
        items.clear();
        items.addAll(displayFiles);
        adapter.setItems(items);

        listView.setEmptyView(emptyView);

        // After entering a directory, the list starts at the top. Any other change outside select
        // mode pops the newest saved position, if there is one, and scrolls back to it.
        if (scrollToTop) {
            listView.setSelection(0);
            scrollToTop = false;
        } else {
            if (FileBrowser.getInstance().getMode() != 1) {
                Dimensions dim = null;
                if (history != null && history.size() > 0) {
                    dim = (Dimensions) history.remove(history.size() - 1);
                }
                if (dim != null) {
                    listView.setSelectionFromTop(dim.width, dim.height);
                }
            }
        }

        switch (FileBrowser.getInstance().getMode()) {
            case 0:
                ((FileActivity)activity).showBrowseMode();
                break;
            case 1:
                ((FileActivity)activity).showSelectMode();
                break;
        }
    }

    /**
     * Segments of the current path below the device directory; PathClickListener rebuilds a path
     * from them using a crumb's index.
     */
    String[] pathSegments;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = (FileItem) items.get(position);
        switch (FileBrowser.getInstance().getMode()) {
            case 0:
                if (item.file.isDirectory()) {
                    FileBrowser.getInstance().loadDirectory(item.file, 0);
                    scrollToTop = true;
                    saveScrollPosition();
                } else {
                    FileUtils.openFile(activity, item);
                }
                break;
            case 1:
                // In select mode a tap toggles the item, then listeners are notified and the
                // activity's menu and selection state are refreshed.
                FileBrowser.getInstance().toggleSelect(item);
                FileBrowser.getInstance().notifyListeners();
                ((FileActivity)activity).refreshMenu();
                ((FileActivity)activity).refreshSelectionState();
                break;
            case 2:
            case 3:
                if (item.file.isDirectory()) {
                    FileBrowser.getInstance().loadDirectory(item.file, 0);
                    scrollToTop = true;
                    saveScrollPosition();
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press starts select mode only from browse mode, selecting the pressed item. It
        // returns true in every mode, so the press is consumed and does not also trigger a click.
        if (FileBrowser.getInstance().getMode() == 0) {
            FileBrowser.getInstance().setMode(1);
            FileBrowser.getInstance().toggleSelect((FileItem)items.get(position));
            FileBrowser.getInstance().notifyListeners();
            ((FileActivity)activity).refreshMenu();
            ((FileActivity)activity).refreshSelectionState();
            saveScrollPosition();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        FileBrowser.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * Select mode is cancelled and edit modes 2 and 3 are handled here, all returning false; in
     * other modes the result is true only when refreshDevice returns false.
     */
    public boolean onBackPressed() {
        if (FileBrowser.getInstance().getMode() == 1) {
            FileBrowser.getInstance().selectAllDevice(false);
            FileBrowser.getInstance().setMode(0);
            FileBrowser.getInstance().notifyListeners();
            ((FileActivity)activity).refreshMenu();
            ((FileActivity)activity).refreshSelectionState();
            return false;
        }

        if (FileBrowser.getInstance().getMode() == 2 ||
                FileBrowser.getInstance().getMode() == 3) {
            // In modes 2 and 3, a false result from refreshDevice clears the edit and makes the
            // activity leave edit mode.
            if (!FileBrowser.getInstance().refreshDevice()) {
                FileBrowser.getInstance().clearEdit();
                ((FileActivity)activity).finishEditMode();
            }
            return false;
        }

        return !FileBrowser.getInstance().refreshDevice();
    }
}
