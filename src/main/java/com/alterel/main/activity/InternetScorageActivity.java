/*
 * Browses device storage folder by folder, starting at the first storage root, and lets the user
 * open, share, delete, move, copy, rename, favorite, inspect and search files. Folder contents
 * arrive through the FileBrowser listener callback onFilesChanged, are sorted into fileList and
 * handed to FileAdapter. A keyword filter copies matches into filteredFiles, and taps resolve
 * their position against whichever of the two lists the adapter is showing. pathStack holds the
 * breadcrumb trail shown by PathAdapter, and scrollStack holds one saved scroll state per opened
 * folder so that going back can restore it. Copy and move fill FileBrowser's paste queue, set its
 * mode to 2 or 3 and start PasteActivity; outside search, onResume sets the mode back to 0 and
 * reloads.
 */
package com.alterel.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.entity.BaseMediaItem;
import com.alterel.main.mode.executor.ThreadPools;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.mode.file.FileListener;
import com.alterel.main.model.Dimensions;
import com.alterel.main.util.FileUtils;
import com.alterel.main.view.CustomPopupWindow;
import com.alterel.main.view.CustomToolbarLayout;
import com.alterel.main.view.PopupWindowBuilder;
import com.alterel.main.view.recyclerview.MyRecyclerView;
import com.lb.library.AndroidUtil;
import com.lb.library.DensityUtils;
import com.lb.library.FileUtil;
import com.lb.library.ToastUtils;
import com.prisario.file.mime.MimeTypes;
import common.app.core.adapter.FileAdapter;
import common.app.core.adapter.PathAdapter;
import common.app.core.adapter.SelectionCallback;
import common.app.core.dialog.ClickListener;
import common.app.core.dialog.FileDialogs;
import common.app.core.dialog.ItemPopupDialog;
import common.app.core.manager.media.FavoriteManager;
import common.app.core.manager.media.FileSortManager;
import common.app.core.manager.popup.MoreMenuPopup;
import common.app.core.manager.theme.Theme;
import common.app.core.manager.theme.ThemeManager;
import common.app.core.util.DateUtils;
import common.app.core.util.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own FileListener for folder loads, SelectionCallback for adapter taps and long
 * presses, and click handler for the edit bars and the More popup. It is also the search field's
 * TextWatcher and the ClickListener for the per-row popup dialog, so most user actions end up in
 * one of its own methods.
 */
public class InternetScorageActivity extends BaseActivity implements FileListener, SelectionCallback, View.OnClickListener, TextWatcher, ClickListener {

    /**
     * Sort keys stored under the "sd_1_sort_type" preference and switched on in loadFileList and
     * updateSortIcons; SORT_TYPE_DATE is the default when nothing is stored.
     */
    static final int SORT_TYPE_NAME = 1000;
    static final int SORT_TYPE_DATE = 1001;
    static final int SORT_TYPE_SIZE = 1002;

    private RelativeLayout emptyView;

    private RelativeLayout rootLayout;
    private RelativeLayout topMenuLayout;
    private RecyclerView pathRecycler;
    private PathAdapter pathAdapter;
    private FileAdapter adapter;

    /**
     * Rows of the current folder after sorting. onFilesChanged refills this list in place, while
     * loadFileList replaces it with a new list from FileSortManager.
     */
    List fileList = new ArrayList<>();
    /**
     * Unsorted copy of the last deviceFiles list delivered to onFilesChanged.
     */
    private List allFiles = new ArrayList<>();
    /**
     * Search matches rebuilt by onTextChanged; while the keyword is non-blank, adapter positions
     * index into this list rather than fileList.
     */
    private ArrayList filteredFiles = new ArrayList<>();

    /**
     * Breadcrumb trail of FileItem folders: index 0 is the storage root added in initViews, and
     * the last entry is the folder that loadCurrentFolder loads.
     */
    List pathStack = new ArrayList<>();
    int sortType = SORT_TYPE_DATE;
    boolean sortReverse = false;
    /**
     * First visible row and its pixel top as recorded by saveScrollPosition; onItemClick pushes
     * them onto scrollStack when a subfolder is opened.
     */
    private int scrollPosition;
    private int scrollOffset;
    /**
     * Row last opened with the per-row menu; copy and move in OnCenterItemClick queue this item.
     */
    private FileItem clipboardItem;
    /**
     * Whether that row was a favorite when its menu opened, which decides whether rl_favorite
     * removes or adds it.
     */
    private boolean favorited;
    /**
     * Adapter position of that row, resolved again against filteredFiles or fileList when a menu
     * entry is clicked.
     */
    private int clickedPosition;
    /**
     * Set true before a load whose onFilesChanged must not pop scrollStack (opening a subfolder,
     * or the reload in onResume); onFilesChanged clears it again.
     */
    private boolean pendingScrollRestore;

    /**
     * editMode and searchMode shut each other out for long presses and options-menu actions; back
     * and close leave both.
     */
    private boolean editMode;
    private boolean allSelected;
    /**
     * allSelected tells the select-all button whether its next press selects or clears;
     * allFavorited is true only when every selected item is already a favorite, and stays true for
     * an empty selection.
     */
    private boolean allFavorited;
    private boolean searchMode;
    /**
     * Last search text after trimming and lowercasing; null until onTextChanged first runs with
     * text.
     */
    private String searchKeyword;

    private MenuItem searchMenuItem;
    private MenuItem moreMenuItem;
    private RelativeLayout bottomMenuLayout;

    private View bottomMenu1, contentView;
    private AppCompatImageView closeEditView;
    private MoreMenuPopup moreMenu;
    private AppCompatImageView selectAllView;
    private TextView selectCountText;
    AppCompatEditText searchEdit;
    private LinearLayout searchMenuLayout;

    private AppCompatImageView moveIcon, renameMenuIcon, detailsIcon;
    private TextView renameMenuText, detailsText;
    private AppCompatImageView ascCheckbox, descCheckbox, nameCheckbox, dateCheckbox, sizeCheckbox;
    private MyRecyclerView recyclerView;

    private CustomToolbarLayout toolbarLayout;
    private AppCompatImageView searchBack, searchDelete;
    private RelativeLayout nameSortLayout, dateSortLayout, typeSortLayout, sizeSortLayout, ascSortLayout, descSortLayout;

    private CustomPopupWindow bottomPopup;
    /**
     * sortPopup is built once by showSortDialog and reused, while detailsPopup is replaced each
     * time details are shown.
     */
    CustomPopupWindow sortPopup, detailsPopup;

    /**
     * Builds a new details sheet for one item on each call, fills it from the BaseMediaItem and
     * from a live File lookup, themes it and shows it as a dimmed, focusable popup at the bottom
     * of the screen.
     */
    private void showDetailsPopup(BaseMediaItem fileInfo) {
        View detailView = getLayoutInflater().inflate(R.layout.file_detail_layout, null);
        TextView name = detailView.findViewById(R.id.detail_name);
        TextView path = detailView.findViewById(R.id.path_detail);
        TextView size = detailView.findViewById(R.id.size_details);
        TextView lastModified = detailView.findViewById(R.id.time_details);
        TextView readable = detailView.findViewById(R.id.readable_details);
        TextView writeable = detailView.findViewById(R.id.writeable_details);
        TextView hidDeatils = detailView.findViewById(R.id.hide_detail);
        RelativeLayout rl_ok = detailView.findViewById(R.id.rl_ok);

        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        LinearLayout ll = detailView.findViewById(R.id.ll_root);
        // Light and dark themes get different backgrounds for both the sheet and its OK button.
        if (theme.isLight()) {
            ll.setBackgroundResource(R.drawable.details_round_bg);
            rl_ok.setBackgroundResource(R.drawable.shape_round);
        } else {
            ll.setBackgroundResource(R.drawable.details_round_night);
            rl_ok.setBackgroundResource(R.drawable.shape_round_night);

        }


        name.setText(fileInfo.getName());
        path.setText(fileInfo.getPath());
        // Size is formatted from the path itself rather than from the item's stored size.
        size.setText(FileUtils.formatFileSize(fileInfo.getPath()));
        lastModified.setText(DateUtils.formatDate(fileInfo.getModifiedTime(), "yyyy-MM-dd HH:mm:ss"));
        File file = new File(fileInfo.getPath());
        // Readable, writable and hidden values are read from the file system when the popup opens,
        // so they show the file's state at that moment.
        readable.setText(file.canRead() ? getResources().getString(R.string.yes) : getResources().getString(R.string.no));
        writeable.setText(file.canWrite() ? getResources().getString(R.string.yes) : getResources().getString(R.string.no));
        hidDeatils.setText(file.isHidden() ? getResources().getString(R.string.yes) : getResources().getString(R.string.no));

        rl_ok.setOnClickListener(new InternetScorageDetailsOkListener(this));

        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.applyTheme(detailView, themeManager.getCurrentTheme(), null);


        PopupWindowBuilder popupBuilder = new PopupWindowBuilder(this);
        popupBuilder.setContentView(detailView);
        popupBuilder.setFocusable(true);
        popupBuilder.setBackgroundAlpha(0.5f);
        popupBuilder.setBackgroundDimEnabled(true);
        detailsPopup = new CustomPopupWindow(popupBuilder, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.style.my_popwindow);


        // Anchored to the bottom of rootLayout with a y offset of minus the status bar height, for
        // example -72 px when the bar is 72 px tall.
        detailsPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, -AndroidUtil.getStatusBarHeight(this));
    }

    /**
     * Fills the select_count string resource with the count; called after every selection change
     * and whenever edit mode is toggled.
     */
    public void updateSelectedCount(int count) {
        selectCountText.setText(getResources().getString(R.string.select_count, count));
    }

    /**
     * Passes the flag to the adapter, refreshes the counter from the adapter's selection, and
     * shows or hides the top and bottom bars with enter or exit animations.
     */
    public void setEditMode(boolean editMode) {

        this.editMode = editMode;
        if (this.adapter != null) {
            this.adapter.setEditMode(editMode);
            updateSelectedCount(this.adapter.getSelectedCount());
        }

        if (editMode) {
            this.topMenuLayout.setVisibility(View.VISIBLE);
            this.bottomMenuLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter_anim);
            this.topMenuLayout.startAnimation(animation);

        } else {
            this.topMenuLayout.setVisibility(View.GONE);
            this.bottomMenuLayout.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit_anim);
            topMenuLayout.startAnimation(animation);
            // The rename button state is recalculated here only when leaving edit mode; while in
            // edit mode, onItemClick, selectAll and the More handler keep it current.
            if ((renameMenuIcon != null) && (this.renameMenuText != null)) {
                if ((adapter != null) && (adapter.getSelectedCount() > 1)) {
                    renameMenuIcon.setEnabled(false);
                    renameMenuText.setTextColor(ThemeManager.getInstance().getCurrentTheme().isLight() ? this.getResources().getColor(R.color.text_disable_night) : this.getResources().getColor(R.color.text_disable_day));
                } else {
                    renameMenuIcon.setEnabled(true);
                    renameMenuText.setTextColor(ThemeManager.getInstance().getCurrentTheme().getTextColor());
                }
            }
        }

    }

    /**
     * Entering only shows the search bar with its animation. Leaving hides it and clears the text,
     * then gives the adapter the full fileList again.
     */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        if (searchMode) {

            this.searchMenuLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter_anim);
            this.searchMenuLayout.startAnimation(animation);

        } else {
            this.searchMenuLayout.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit_anim);
            this.searchMenuLayout.startAnimation(animation);

            // Clearing the field fires onTextChanged with empty text, which points the adapter at
            // a copy in filteredFiles; the setData call below then switches it back to fileList
            // itself.
            this.searchEdit.setText("");
            if (adapter != null) {
                adapter.setData(fileList);
            }

            if (fileList != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
        this.adapter.setSearchMode(searchMode);

    }


    /**
     * afterTextChanged and beforeTextChanged are left empty, because filtering happens entirely in
     * onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internet_scorage_layout;
    }

    /**
     * Reads the stored sort key and reverse flag before any folder is loaded, so the first
     * onFilesChanged already sorts with them.
     */
    @Override
    protected boolean initData(Bundle bundle) {
        DensityUtils.setLightStatusBar(this, true);

        initWindow();
        sortType = Preferences.getInstance().getInt("sd_1_sort_type", SORT_TYPE_DATE);
        sortReverse = Preferences.getInstance().getBoolean("InternetScorageActivity_reverse");

        return false;
    }

    /**
     * Toolbar title color and back icon follow the theme. The cursor drawable is set only on API
     * 29 and above, the first level where TextView.setTextCursorDrawable exists.
     */
    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        if (theme.isLight()) {
            toolbarLayout.getToolbar().setTitleTextColor(Color.BLACK);
            toolbarLayout.getToolbar().setNavigationIcon(R.drawable.vector_back_black);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) searchEdit.setTextCursorDrawable(R.drawable.videoyt_search_cursor_color);
        } else {
            toolbarLayout.getToolbar().setTitleTextColor(Color.WHITE);
            toolbarLayout.getToolbar().setNavigationIcon(R.drawable.vector_back);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) searchEdit.setTextCursorDrawable(R.drawable.cursor_night);
        }
    }

    /**
     * Wires the toolbar, file list, edit bars, search bar and breadcrumb list, and registers with
     * FileBrowser; the first folder load is started later by onResume.
     */
    @Override
    protected void initViews(View convertView, Bundle bundle) {
        contentView = convertView;
        toolbarLayout = (CustomToolbarLayout) convertView.findViewById(R.id.custom_toolbar_layout);
        toolbarLayout.setup(this, getString(R.string.my_files), R.drawable.vector_back_black, new InternetScorageBackListener(this));
        toolbarLayout.getToolbar().setTitleTextAppearance(this, R.style.AppToolbarBlackTitle);

        recyclerView = convertView.findViewById(R.id.in_scorage_recycler);
        emptyView = convertView.findViewById(R.id.rl_no_item);

        // The source type is set before the listener is registered; onDestroy removes the listener
        // again.
        FileBrowser.getInstance().setSourceType(0);
        FileBrowser.getInstance().addListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);


        topMenuLayout = convertView.findViewById(R.id.rl_top_menu);
        // Both overlay bars, edit and search, get a top margin equal to the status bar height so
        // they sit just below it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topMenuLayout.getLayoutParams();
        params.topMargin = AndroidUtil.getStatusBarHeight(this);
        topMenuLayout.setLayoutParams(params);

        closeEditView = convertView.findViewById(R.id.close_edit);
        selectAllView = convertView.findViewById(R.id.edit_select_all);
        selectCountText = convertView.findViewById(R.id.edit_tip);
        closeEditView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the fileList object, so in-place changes to fileList reach it once it
        // is told to refresh.
        adapter = new FileAdapter(this, fileList);
        adapter.setSelectionCallback(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new InternetScorageScrollListener(this));

        bottomMenuLayout = convertView.findViewById(R.id.rl_bo_menu);
        bottomMenu1 = convertView.findViewById(R.id.bottom_menu_1);
        // All five bottom-bar entries are routed to onClick, which tells them apart by view id.
        convertView.findViewById(R.id.ll_menu_1).setOnClickListener(this);
        convertView.findViewById(R.id.ll_menu_2).setOnClickListener(this);
        convertView.findViewById(R.id.ll_menu_3).setOnClickListener(this);
        convertView.findViewById(R.id.ll_menu_4).setOnClickListener(this);
        convertView.findViewById(R.id.ll_menu_5).setOnClickListener(this);
        ((AppCompatImageView) convertView.findViewById(R.id.menu1_icon)).setImageResource(R.drawable.vector_send);
        ((AppCompatImageView) convertView.findViewById(R.id.menu2_icon)).setImageResource(R.drawable.vector_delete);
        // The move and rename icons are kept in fields because their enabled state changes with
        // the selection count.
        moveIcon = ((AppCompatImageView) convertView.findViewById(R.id.menu3_icon));
        moveIcon.setImageResource(R.drawable.vector_recent_move);
        renameMenuIcon = ((AppCompatImageView) convertView.findViewById(R.id.menu4_icon));
        renameMenuIcon.setImageResource(R.drawable.rename_selector);
        renameMenuText = ((TextView) convertView.findViewById(R.id.menu4_name));
        ((AppCompatImageView) convertView.findViewById(R.id.menu5_icon)).setImageResource(R.drawable.vector_recent_more);
        ((TextView) convertView.findViewById(R.id.menu1_name)).setText(R.string.share);
        ((TextView) convertView.findViewById(R.id.menu2_name)).setText(R.string.delete_);
        ((TextView) convertView.findViewById(R.id.menu3_name)).setText(R.string.move);
        ((TextView) convertView.findViewById(R.id.menu4_name)).setText(R.string.rename);
        ((TextView) convertView.findViewById(R.id.menu5_name)).setText(R.string.more);

        searchMenuLayout = (LinearLayout) convertView.findViewById(R.id.ll_search_menu);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchMenuLayout.getLayoutParams();
        layoutParams.topMargin = AndroidUtil.getStatusBarHeight(this);
        searchMenuLayout.setLayoutParams(layoutParams);
        searchMenuLayout.setVisibility(View.GONE);
        searchBack = (AppCompatImageView) convertView.findViewById(R.id.video_search_back);
        searchDelete = (AppCompatImageView) convertView.findViewById(R.id.video_search_delete);
        searchEdit = (AppCompatEditText) convertView.findViewById(R.id.video_search_edit);
        searchEdit.addTextChangedListener(this);


        searchBack.setOnClickListener(new InternetScorageSearchBackListener(this));
        // The clear button stays hidden until onTextChanged sees a non-blank keyword.
        searchDelete.setVisibility(View.GONE);
        searchDelete.setOnClickListener(new InternetScorageSearchDeleteListener(this));


        pathRecycler = convertView.findViewById(R.id.path_recycler);
        // The breadcrumb root is a FileItem for the first path returned by getStoragePaths.
        FileItem fileItem = new FileItem();
        List pathList = FileUtil.getStoragePaths(this);
        fileItem.file = new File((String) pathList.get(0));
        pathStack.add(fileItem);
        LinearLayoutManager layoutManagerTop = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The constructor sets vertical, but this call makes the breadcrumb list horizontal.
        layoutManagerTop.setOrientation(LinearLayoutManager.HORIZONTAL);
        pathRecycler.setLayoutManager(layoutManagerTop);
        pathAdapter = new PathAdapter(this, pathStack, true);
        pathAdapter.setOnItemClickListener(new InternetScoragePathClickListener(this));
        pathRecycler.setAdapter(pathAdapter);


    }

    @Override
    public void onFilesChanged(List deviceFiles, List sdcardFiles) {
        // fileList and allFiles are cleared and refilled in place, so references to them held
        // elsewhere, such as the adapter's, remain valid.
        fileList.clear();
        fileList.addAll(deviceFiles);
        allFiles.clear();
        allFiles.addAll(deviceFiles);
        // The empty view follows the raw folder contents; any search filter applied below may show
        // it again.
        if (deviceFiles.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Sorting uses the sortType and sortReverse loaded in initData or set by the latest sort
        // change.
        FileUtils.sortFiles(fileList, sortType, sortReverse);
        adapter.updateList(fileList);
        // In search mode the keyword filters the sorted list again, so the rows shown and
        // filteredFiles, which taps read, stay the same list.
        if (searchMode && searchKeyword != null) {
            onTextChanged(searchEdit.getText(), 0, 0, 0);
        }
        ThreadPools.getSmallPool().execute(new InternetScorageLoadedTask(this));
        // Restore the scroll position of the parent folder unless a new folder was just opened
        if (!pendingScrollRestore) {
            if (!scrollStack.isEmpty()) {
                // width holds the first visible position and height its top offset, as in FileFragment.
                Dimensions scrollState = (Dimensions) scrollStack.remove(scrollStack.size() - 1);
                int position = scrollState.width;
                int offset = scrollState.height;
                // A negative saved position is skipped, and the entry is still removed from
                // scrollStack.
                if (recyclerView.getLayoutManager() != null && position >= 0) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
                }
            }
        } else {
            pendingScrollRestore = false;
        }
    }

    /**
     * Reloads the last breadcrumb entry. The hidden-files preference is read on each call, so
     * changing it takes effect on the next load.
     */
    public void loadCurrentFolder() {
        FileBrowser.getInstance().loadDirectory(((FileItem) pathStack.get(pathStack.size() - 1)).file, 0, Preferences.getInstance().isShowHiddenFiles());
    }

    /**
     * Leaving this screen or going up first ends any paste state. Mode 1 goes back to browsing and
     * reloads. For modes 2 and 3, the paste queue is cleared only when there is no parent to go
     * back to.
     */
    @Override
    public void onBackPressed() {

        if (FileBrowser.getInstance().getMode() == 1) {
            FileBrowser.getInstance().setMode(0);
            FileBrowser.getInstance().refresh();


        }
        if (FileBrowser.getInstance().getMode() == 2 || FileBrowser.getInstance().getMode() == 3) {
            if (pathStack.size() <= 1) {
                FileBrowser.getInstance().clearPasteItems();
            }
        }

        // Back first leaves edit or search mode, clearing both flags together, without changing
        // folder.
        if (editMode || searchMode) {
            setEditMode(false);
            setSearchMode(false);
        } else {
            // At the root folder back is passed to the base class; deeper in, it climbs one level.
            if (pathStack.size() <= 1)
                super.onBackPressed();
            else {
                // Pops the breadcrumb entry and loads the parent folder it leaves on top.
                pathStack.remove(pathStack.size() - 1);
                pathAdapter.setData(pathStack);

                // The breadcrumb list is scrolled so the new last entry is visible.
                pathRecycler.scrollToPosition(pathStack.size() - 1);
                loadCurrentFolder();

            }
        }
    }

    /**
     * Inflates the search and More actions and picks light or dark icons from the current theme.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.video_menu, menu);

        searchMenuItem = menu.findItem(R.id.search);
        moreMenuItem = menu.findItem(R.id.edit_more);
        if (ThemeManager.getInstance().getCurrentTheme().isLight()) {
            searchMenuItem.setIcon(R.drawable.vector_menu_search);
            moreMenuItem.setIcon(R.drawable.vector_more_black);
        } else {
            searchMenuItem.setIcon(R.drawable.vector_menu_search_night);
            moreMenuItem.setIcon(R.drawable.vector_more_night);
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so FileBrowser no longer calls back into a destroyed activity.
        FileBrowser.getInstance().removeListener(this);
    }

    /**
     * Handles an entry of the per-row popup opened by onItemMenuClick. The row is looked up again
     * by clickedPosition in the list the adapter is showing, while copy and move use
     * clipboardItem, which holds the same item.
     */
    @Override
    public void OnCenterItemClick(View view) {
        FileItem clickedItem;
        if (searchMode && searchKeyword != null && !searchKeyword.equals("")) {
            clickedItem = (FileItem) filteredFiles.get(clickedPosition);
        } else {
            clickedItem = (FileItem) fileList.get(clickedPosition);
        }

        switch (view.getId()) {
            // Copy replaces the paste queue with just this item, sets mode 2 and opens
            // PasteActivity to pick a destination.
            case R.id.rl_copy:
                FileBrowser.getInstance().clearPasteItems();
                FileBrowser.getInstance().addPasteItem(clipboardItem);
                FileBrowser.getInstance().setMode(2);
                startActivity(new Intent(this, PasteActivity.class));
                break;

            // Delete passes a one-item list to the same dialog used for multi-selection.
            case R.id.rl_delete:
                ArrayList deleteItems = new ArrayList();
                deleteItems.add(clickedItem);
                FileDialogs.showDeleteDialog(this, deleteItems);
                break;

            case R.id.rl_details:
                BaseMediaItem mediaItem = toFileInfo(clickedItem);
                showDetailsPopup(mediaItem);
                break;

            // The favorited flag was captured when the menu opened, so the entry toggles the
            // item's state as it was shown.
            case R.id.rl_favorite:
                if (favorited) {
                    FavoriteManager.getInstance().removeFavorite(toFileInfo(clickedItem));
                } else {
                    FavoriteManager.getInstance().addFavorite(toFileInfo(clickedItem));
                }
                break;

            // Move follows the same path as copy but sets mode 3.
            case R.id.rl_move:
                FileBrowser.getInstance().clearPasteItems();
                FileBrowser.getInstance().addPasteItem(clipboardItem);
                FileBrowser.getInstance().setMode(3);
                startActivity(new Intent(this, PasteActivity.class));
                break;

            // Play opens the item the same way a tap on a file does.
            case R.id.rl_play:
                FileUtils.openFile(this, clickedItem);
                break;

            case R.id.rl_rename:

                showRenameDialog(clickedItem);

                break;

            case R.id.rl_share:
                ArrayList shareItems = new ArrayList();
                shareItems.add(clickedItem);
                FileUtils.shareFileItems(this, shareItems);
                break;

        }
    }

    /**
     * Only enters edit mode; during edit or search a long press does nothing.
     */
    @Override
    public void onItemLongPress(int position) {
        if (!editMode && !searchMode) {
            setEditMode(true);
        } else {
            return;
        }

    }

    /**
     * In edit mode, refreshes counter, rename state and selection flags from the adapter.
     * Otherwise opens the tapped folder or file from the list the adapter is showing.
     */
    @Override
    public void onItemClick(int position) {

        FileItem fileItem;
        if (editMode) {
            // More than one selected item disables rename and greys its label; one or none enables
            // it.
            updateSelectedCount(this.adapter.getSelectedCount());
            if (adapter.getSelectedCount() > 1) {
                renameMenuIcon.setEnabled(false);
                renameMenuText.setTextColor(ThemeManager.getInstance().getCurrentTheme().isLight() ? this.getResources().getColor(R.color.text_disable_night) : this.getResources().getColor(R.color.text_disable_day));
            } else {
                renameMenuIcon.setEnabled(true);
                renameMenuText.setTextColor(ThemeManager.getInstance().getCurrentTheme().getTextColor());
            }

            // Keeping allSelected in step with the adapter makes the next press of select-all do
            // the opposite of the current state.
            if (adapter.isAllSelected()) {
                allSelected = true;
            } else {
                allSelected = false;
            }
            // Starts true and becomes false at the first selected item that is not a favorite,
            // stopping the scan there.
            allFavorited = true;
            List fileItems = this.adapter.getSelectedItems();
            for (int j = 0; j < fileItems.size(); j++) {
                FileItem selectedItem = (FileItem) fileItems.get(j);
                BaseMediaItem file = toFileInfo(selectedItem);
                if (!FavoriteManager.getInstance().isFavorite(file.getPath())) {
                    allFavorited = false;
                    break;
                }

            }

            return;
        } else {
            // A non-blank keyword selects filteredFiles, the same list choice as onItemMenuClick.
            if (searchMode && searchKeyword != null && !searchKeyword.equals("")) {
                fileItem = (FileItem) filteredFiles.get(position);
            } else {
                fileItem = (FileItem) fileList.get(position);
            }

            // Only mode 0, plain browsing, opens items; in the paste modes a tap only refreshes
            // the breadcrumb list below.
            if (FileBrowser.getInstance().getMode() == 0) {
                if ((fileItem).file.isDirectory()) {
                    // Example: with the parent scrolled to row 12 at top -30, opening a folder
                    // pushes (12, -30). The new folder's onFilesChanged sees pendingScrollRestore,
                    // clears it and pops nothing; back later reloads the parent and pops (12, -30)
                    // to scroll there.
                    pathStack.add(fileItem);
                    FileBrowser.getInstance().loadDirectory((fileItem).file, 0, Preferences.getInstance().isShowHiddenFiles());
                    pendingScrollRestore = true;
                    Dimensions scrollState = new Dimensions();
                    scrollState.width = scrollPosition;
                    scrollState.height = scrollOffset;
                    scrollStack.add(scrollState);
                } else {
                    FileUtils.openFile(this, (fileItem));
                }
            }

            // The breadcrumb list is given pathStack again and scrolled to its last entry, which
            // is the newly opened folder when one was pushed.
            if (pathAdapter != null) {
                pathAdapter.setData(pathStack);
                pathRecycler.scrollToPosition(pathStack.size() - 1);
            }
        }

    }

    /**
     * One Dimensions entry per folder opened in onItemClick; onFilesChanged removes the last entry
     * when it restores a position.
     */
    private List scrollStack = new ArrayList<>();

    /**
     * Records the first attached row's adapter position and its top edge in pixels. With no
     * attached rows the previous values are kept.
     */
    static void saveScrollPosition(InternetScorageActivity activity) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        View firstChild = layoutManager.getChildAt(0);
        if (firstChild != null) {
            activity.scrollOffset = firstChild.getTop();
            activity.scrollPosition = layoutManager.getPosition(firstChild);
        }
    }

    /**
     * Truncates the breadcrumb stack to level and loads that level. For example, a stack of
     * size 4 with level 1 removes indices 3 and 2, keeping 0 and 1, and then loads entry 1.
     * level must be a valid index, or the get below throws.
     */
    static void navigateToPathLevel(InternetScorageActivity activity, int level) {
        int index = activity.pathStack.size();
        // The pre-decrement starts at the last index and stops before level, so the target
        // level itself is kept.
        while (--index > level) {
            activity.pathStack.remove(index);
        }
        activity.pathAdapter.setData(activity.pathStack);


        FileBrowser.getInstance().loadDirectory(((FileItem) activity.pathStack.get(level)).file, 0, Preferences.getInstance().isShowHiddenFiles());
    }

    /**
     * Shared handler for the close and select-all buttons, the five bottom-bar entries and the
     * entries of the More popup built below.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_edit) {
            setEditMode(false);
            return;
        } else if (view.getId() == R.id.edit_select_all) {
            // Select-all toggles: the first press selects every row, the next clears them.
            if (!allSelected) {
                allSelected = true;
                selectAll(true);
            } else {
                selectAll(false);
                allSelected = false;
            }
        } else {

            // In edit mode every bar action needs at least one selected item; otherwise a toast is
            // shown and nothing else happens.
            List selected = adapter.getSelectedItems();
            if (selected.isEmpty() && editMode) {
                ToastUtils.show(this, 0, getResources().getString(R.string.no_file));
                return;
            }

            switch (view.getId()) {

                case R.id.ll_menu_1:

                    // More than one selection is shared as a batch and edit mode ends.
                    if (selected.size() > 1) {
                        FileUtils.shareFileItems(this, selected);
                        setEditMode(false);
                        break;
                    }
                    // A single directory is not shared and a toast is shown instead; a single file
                    // is shared.
                    if (selected.size() == 1) {
                        FileItem fileItem = (FileItem) selected.get(0);
                        if (fileItem.file.isDirectory()) {
                            ToastUtils.show(this, 0, getResources().getString(R.string.no_support_multi_share));
                        } else {
                            FileUtils.shareFileItems(this, selected);
                        }
                    }
                    setEditMode(false);

                    break;

                case R.id.ll_menu_2:
                    FileDialogs.showDeleteDialog(this, selected);
                    setEditMode(false);
                    break;

                // Move replaces the paste queue with every selected item, sets mode 3 and opens
                // PasteActivity.
                case R.id.ll_menu_3:
                    FileBrowser.getInstance().clearPasteItems();
                    for (int j = 0; j < selected.size(); j++) {
                        FileItem fileItem = (FileItem) selected.get(j);
                        FileBrowser.getInstance().addPasteItem(fileItem);
                    }
                    FileBrowser.getInstance().setMode(3);
                    startActivity(new Intent(this, PasteActivity.class));
                    setEditMode(false);
                    break;

                case R.id.ll_menu_4:
                    // With more than one item selected, rename returns at once and edit mode stays
                    // on.
                    if (selected.size() > 1) {
                        return;
                    }
                    showRenameDialog((FileItem) selected.get(0));
                    setEditMode(false);
                    break;

                case R.id.ll_menu_5:
                    // The favorite scan here reads each FileItem path directly, matching the check
                    // in onItemClick.
                    allFavorited = true;
                    List fileItems = this.adapter.getSelectedItems();
                    for (int j = 0; j < fileItems.size(); j++) {
                        FileItem fileItem = (FileItem) fileItems.get(j);
                        if (!FavoriteManager.getInstance().isFavorite(fileItem.file.getPath())) {
                            allFavorited = false;
                            break;
                        }
                    }

                    // The popup entries use this same handler, so copy, favorite, unfavorite and
                    // details come back through the cases below, each of which dismisses
                    // bottomPopup.
                    View moreMenu = getLayoutInflater().inflate(R.layout.bottom_more_menu_layout, null);
                    ThemeManager.getInstance().applyThemeToView(moreMenu);
                    moreMenu.findViewById(R.id.ll_copy).setOnClickListener(this);
                    moreMenu.findViewById(R.id.ll_favorite).setOnClickListener(this);
                    moreMenu.findViewById(R.id.ll_unfavorite).setOnClickListener(this);
                    moreMenu.findViewById(R.id.ll_details).setOnClickListener(this);
                    detailsIcon = moreMenu.findViewById(R.id.img_details);
                    detailsText = moreMenu.findViewById(R.id.details_text);

                    // Only one of the two favorite entries is visible: unfavorite when every
                    // selected item is a favorite, favorite otherwise.
                    if (allFavorited) {
                        moreMenu.findViewById(R.id.ll_unfavorite).setVisibility(View.VISIBLE);
                        moreMenu.findViewById(R.id.ll_favorite).setVisibility(View.GONE);
                    } else {
                        moreMenu.findViewById(R.id.ll_unfavorite).setVisibility(View.GONE);
                        moreMenu.findViewById(R.id.ll_favorite).setVisibility(View.VISIBLE);
                    }
                    // Example: at density 2 with a 48 px status bar, the popup is 336 px wide and
                    // raised 160 + 48 = 208 px from the bottom, shifted sideways by the screen's x
                    // offset.
                    int statusBarHeight = AndroidUtil.getStatusBarHeight(this);
                    int popupWidth = DensityUtils.dp2px(this, 168f);

                    PopupWindowBuilder popupBuilder = new PopupWindowBuilder(this);
                    popupBuilder.setContentView(moreMenu);
                    popupBuilder.setFocusable(false);
                    popupBuilder.setOutsideTouchable(true);
                    popupBuilder.setBackgroundDimEnabled(true);

                    bottomPopup = new CustomPopupWindow(popupBuilder, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.popup_window_anim_style);

                    bottomPopup.showAtLocation(rootLayout, Gravity.BOTTOM, AndroidUtil.getScreenOffsetX(this), DensityUtils.dp2px(this, 80f) + statusBarHeight);

                    // Details is disabled for multiple selections, as is rename.
                    if (adapter.getSelectedCount() > 1) {
                        renameMenuIcon.setEnabled(false);
                        detailsIcon.setEnabled(false);
                        detailsText.setTextColor(ThemeManager.getInstance().getCurrentTheme().isLight() ? getResources().getColor(R.color.text_disable_night) : getResources().getColor(R.color.text_disable_day));
                    } else {
                        renameMenuIcon.setEnabled(true);
                        detailsIcon.setEnabled(true);
                        detailsText.setTextColor(ThemeManager.getInstance().getCurrentTheme().getTextColor());
                    }

                    break;
                // Copy repeats the move steps with mode 2 and also closes the More popup.
                case R.id.ll_copy:
                    FileBrowser.getInstance().clearPasteItems();
                    for (int j = 0; j < selected.size(); j++) {
                        FileItem fileItem = (FileItem) selected.get(j);
                        FileBrowser.getInstance().addPasteItem(fileItem);
                    }
                    FileBrowser.getInstance().setMode(2);
                    startActivity(new Intent(this, PasteActivity.class));
                    setEditMode(false);
                    bottomPopup.dismiss();
                    break;
                // Only items not yet favorites are added, so already favorited items are not added
                // again.
                case R.id.ll_favorite:
                    for (int j = 0; j < selected.size(); j++) {
                        FileItem selectedItem = (FileItem) selected.get(j);
                        BaseMediaItem mediaItem = toFileInfo(selectedItem);
                        if (!FavoriteManager.getInstance().isFavorite(mediaItem.getPath())) {
                            FavoriteManager.getInstance().addFavorite(mediaItem);
                        }
                    }
                    setEditMode(false);
                    bottomPopup.dismiss();

                    break;
                case R.id.ll_unfavorite:
                    // Removal runs only under allFavorited, the same flag that made the unfavorite
                    // entry visible.
                    if (allFavorited) {
                        for (int j = 0; j < selected.size(); j++) {
                            FileItem fileItem = (FileItem) selected.get(j);
                            FavoriteManager.getInstance().removeFavorite(toFileInfo(fileItem));
                        }
                    }
                    bottomPopup.dismiss();
                    setEditMode(false);
                    break;
                case R.id.ll_details:
                    // Details works on one item only; a larger selection shows a toast and leaves
                    // edit mode.
                    if (selected.size() > 1) {
                        ToastUtils.show(this, 0, getResources().getString(R.string.no_support_multi_share));
                        setEditMode(false);
                        bottomPopup.dismiss();
                        return;
                    }
                    if (selected.size() == 1) {
                        showDetailsPopup(toFileInfo((FileItem) selected.get(0)));
                    }
                    setEditMode(false);
                    bottomPopup.dismiss();

                    break;

            }
        }


    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Outside search, each return to the screen resets to browse mode and reloads the top
     * breadcrumb folder, picking up changes made in PasteActivity or dialogs, and keeps the
     * parent's saved scroll state for back. During search the current results are kept.
     */
    @Override
    protected void onResume() {
        // pendingScrollRestore is set so this reload leaves scrollStack untouched for a later
        // back.
        if (!searchMode) {
            FileBrowser.getInstance().setMode(0);
            pendingScrollRestore = true;
            loadCurrentFolder();
        }
        super.onResume();
    }

    /**
     * During edit or search, toolbar actions are ignored and false is returned. More toggles its
     * popup and search enters search mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (editMode || searchMode) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.edit_more:
                // A second tap on More closes an open popup; otherwise the popup is created once,
                // refreshed and anchored to the toolbar.
                if (moreMenu != null && moreMenu.isShowing()) {
                    moreMenu.dismiss();
                    return false;
                }
                if (moreMenu == null) {
                    moreMenu = new MoreMenuPopup(this);
                }
                moreMenu.refreshItems();
                moreMenu.showAtAnchor(toolbarLayout);
                break;
            case R.id.search:
                setSearchMode(true);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds filteredFiles from fileList for the current text and shows it. onFilesChanged
     * replays this method after each load, so results follow the newly sorted folder.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null text restores the whole folder and hides the clear button and empty view.
        if (charSequence == null) {
            adapter.setData(fileList);
            searchDelete.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            return;
        } else {
            // Keyword and file names are lowercased with the same locale, so matching ignores
            // case; " Doc " becomes "doc", which matches "MyDocs.pdf".
            searchKeyword = charSequence.toString().trim().toLowerCase(Locale.CHINA);

            if ("".equals(searchKeyword)) {
                searchDelete.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                filteredFiles.clear();
                // A blank keyword fills filteredFiles with every row, so positions still match the
                // rows shown.
                filteredFiles.addAll(fileList);
            } else {
                searchDelete.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                filteredFiles.clear();
                for (FileItem list : (List<FileItem>) fileList) {
                    final String name = list.file.getName().toLowerCase(Locale.CHINA);
                    if (name.contains(searchKeyword)) {
                        filteredFiles.add(list);
                    }
                }
            }
            // The empty view appears whenever no row remains after filtering.
            if (filteredFiles.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }

            // From here the adapter shows filteredFiles, and while the keyword is non-blank, taps
            // index that list.
            adapter.setData(filteredFiles);
        }
    }

    /**
     * location holds the anchor's x and y. The popup is raised by the status bar height
     * plus 140 dp, so it appears above the touched row.
     */
    public void onItemMenuClick(int position, int[] location) {
        clickedPosition = position;

        int x = location[0];
        int y = location[1];
        AndroidUtil.getScreenWidth(this);
        int statusBarHeight = AndroidUtil.getStatusBarHeight(this);
        ItemPopupDialog popupDialog = new ItemPopupDialog(this, R.style.locate_dialog_style);
        popupDialog.setClickListener(this);
        // Example: a touch at y = 900 with a 60 px status bar at density 3 places the content at
        // 900 - 60 - 420 = 420.
        popupDialog.setContentAt(R.layout.pop_doc_item_menu_layout, x, y - statusBarHeight - DensityUtils.dp2px(this, 140.0F));
        FileItem item;

        if (this.searchMode && this.searchKeyword != null && !this.searchKeyword.equals("")) {
            item = (FileItem) this.filteredFiles.get(position);
        } else {
            item = (FileItem) this.fileList.get(position);
        }

        // The favorite state is captured now and used later by the rl_favorite entry.
        if (FavoriteManager.getInstance().isFavorite(item.file.getPath())) {
            this.favorited = true;
            popupDialog.setFavorite(true);
        } else {
            this.favorited = false;
            popupDialog.setFavorite(false);

        }
        // clipboardItem is the item copy and move will queue.
        clipboardItem = item;
        popupDialog.show();


    }

    /**
     * Marks every row in fileList selected or not, updates the rename button from the adapter's
     * count, refreshes the adapter with fileList and updates the counter.
     */
    public void selectAll(boolean isSelectAll) {
        if (this.adapter != null) {
            for (int i = 0; i < fileList.size(); i++) {
                FileItem fileItem = (FileItem) fileList.get(i);
                if (isSelectAll) {
                    fileItem.selected = true;
                } else {
                    fileItem.selected = false;
                }
            }
            if (adapter.getSelectedCount() > 1) {
                renameMenuIcon.setEnabled(false);
            } else {
                renameMenuIcon.setEnabled(true);
            }
            this.adapter.setData(fileList);
            updateSelectedCount(this.adapter.getSelectedCount());
        }
    }

    /**
     * Shows a themed dialog with the current name fully selected for replacement and the keyboard
     * raised; the confirm listener receives the field, the item and the dialog to carry out the
     * rename.
     */
    private void showRenameDialog(final FileItem file) {
        // Extract the initial name
        String fileName = FileUtil.getFileName(file.file.getPath());

        // Inflate the dialog layout
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_file_rename, null);
        ThemeManager.getInstance().applyThemeToView(dialogView);

        // Setup the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setView(dialogView);

        // Initialize views
        final EditText fileRenameEdit = dialogView.findViewById(R.id.file_rename_edit);
        TextView fileRenameConfirm = dialogView.findViewById(R.id.file_rename_confirm);
        TextView fileRenameCancel = dialogView.findViewById(R.id.file_rename_cancel);

        // Create and show the dialog
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Configure the EditText with the file name
        fileRenameEdit.setText(fileName);
        fileRenameEdit.requestFocus();
        // The selection covers the whole name returned by getFileName, so typing replaces it
        // entirely.
        fileRenameEdit.setSelection(0, FileUtil.getFileName(file.file.getPath()).length());
        AndroidUtil.showSoftInput(fileRenameEdit, this);

        // Set click listeners
        fileRenameConfirm.setOnClickListener(new InternetScorageRenameConfirmListener(this, fileRenameEdit, file, dialog));

        fileRenameCancel.setOnClickListener(new InternetScorageDialogCancelListener(this, dialog, fileRenameEdit));
    }


    /**
     * Copies name, absolute path, size and modified time from the FileItem into a new
     * BaseMediaItem and assigns a type from the MimeTypes kind; favorites, details and
     * share-by-row all go through it.
     */
    private BaseMediaItem toFileInfo(FileItem fileItem) {
        BaseMediaItem fileInfo = new BaseMediaItem();
        fileInfo.setName(fileItem.file.getName());

        fileInfo.setPath(fileItem.file.getAbsolutePath());
        fileInfo.setSize(fileItem.size);

        int file_kind = MimeTypes.getMimeInfo(fileItem.file.getPath()).type;
        // Files keep kinds 1, 2, 6 and 7, kind 4 becomes 5, kind 3 or a path ending in .aac or
        // .flac becomes 3, and every other file gets 8. Directories always get 9.
        if (!(fileItem.file.isDirectory())) {
            if (file_kind == 1)
                fileInfo.setType(1);
            else if (file_kind == 2)
                fileInfo.setType(2);
            else if (file_kind == 6)
                fileInfo.setType(6);
            else if (file_kind == 4)
                fileInfo.setType(5);
            else if (file_kind == 3 || fileInfo.getPath().endsWith(".aac") || fileInfo.getPath().endsWith(".flac"))
                fileInfo.setType(3);
            else if (file_kind == 7) {
                fileInfo.setType(7);
            } else
                fileInfo.setType(8);
        } else fileInfo.setType(9);


        fileInfo.setModifiedTime(fileItem.file.lastModified());

        return fileInfo;
    }

    /**
     * Shows a themed folder-name dialog with the keyboard raised; OK passes the field and dialog
     * to the create listener, and cancel uses the same listener class as the rename dialog.
     */
    public void showCreateFolderDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.create_folder_layout, null);
        ThemeManager.getInstance().applyThemeToView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        RelativeLayout rl_ok = (RelativeLayout) view.findViewById(R.id.rl_ok);
        RelativeLayout rl_edit = (RelativeLayout) view.findViewById(R.id.rl_kuang);
        RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.root);
        Theme theme = ThemeManager.getInstance().getCurrentTheme();


        // Dialog and input backgrounds switch between light and dark drawables by theme.
        rl_root.setBackgroundResource(theme.isLight() ? R.drawable.custom_bg_dialog : R.drawable.custom_bg_dialog_night);
        rl_edit.setBackgroundResource(theme.isLight() ? R.drawable.input_kuang : R.drawable.input_kuang_night);
        final EditText edit = view.findViewById(R.id.input_edit);
        AndroidUtil.showSoftInput(edit, this);
        edit.requestFocus();
        edit.setSelection(edit.getText().toString().length());
        // The second setSelection selects all of any prefilled text, replacing the caret placed at
        // the end by the previous line.
        edit.setSelection(0, edit.getText().toString().length());
        cancel.setOnClickListener(new InternetScorageDialogCancelListener(this, dialog, edit));

        rl_ok.setOnClickListener(new InternetScorageCreateFolderOkListener(this, edit, dialog));
    }

    /**
     * Marks exactly one key checkbox for the three known keys; any other key leaves them
     * unchanged.
     */
    final void updateSortIcons(int sortKind, boolean reverseOrder) {

        switch (sortKind) {
            case SORT_TYPE_NAME:
                nameCheckbox.setSelected(true);
                dateCheckbox.setSelected(false);
                sizeCheckbox.setSelected(false);
                break;
            case SORT_TYPE_DATE:
                nameCheckbox.setSelected(false);
                dateCheckbox.setSelected(true);
                sizeCheckbox.setSelected(false);
                break;
            case SORT_TYPE_SIZE:
                nameCheckbox.setSelected(false);
                dateCheckbox.setSelected(false);
                sizeCheckbox.setSelected(true);
                break;
        }
        // reverseOrder true marks the ascending checkbox and false the descending one, the same
        // pairing the order listeners are built with in showSortDialog.
        if (reverseOrder) {
            ascCheckbox.setSelected(true);
            descCheckbox.setSelected(false);
        } else {
            ascCheckbox.setSelected(false);
            descCheckbox.setSelected(true);
        }
    }

    /**
     * Replaces fileList with a list sorted by FileSortManager for the given key and direction,
     * then hands it to the adapter.
     */
    static void loadFileList(InternetScorageActivity activity, int sortType, boolean reverse) {

        // A null activity fails immediately, since throw null raises a NullPointerException.
        if (activity == null)
            throw null;

        // An unknown key leaves fileList as it was, though the adapter is still refreshed with it.
        switch (sortType) {
            case SORT_TYPE_NAME:
                activity.fileList = FileSortManager.getInstance().sortByName(reverse);
                break;
            case SORT_TYPE_DATE:
                activity.fileList = FileSortManager.getInstance().sortByDate(reverse);
                break;
            case SORT_TYPE_SIZE:
                activity.fileList = FileSortManager.getInstance().sortBySize(reverse);
                break;

        }
        // The adapter receives the new list object, because fileList no longer refers to the one
        // it was built with.
        if (activity.adapter != null) {
            activity.adapter.setData(activity.fileList);
        }
    }

    /**
     * Shows a centered sort popup of 280 by 376 dp. The view is built only the first time; later
     * calls show the existing popup as it is.
     */
    public void showSortDialog() {
        int width = DensityUtils.dp2px(this, 280f);
        int height = DensityUtils.dp2px(this, 376f);
        if (sortPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sort_by_layout, null);
            RelativeLayout rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);

            rl_cancel.setOnClickListener(new InternetScorageSortCancelListener(this));
            RelativeLayout rl_done = (RelativeLayout) view.findViewById(R.id.rl_done);
            rl_done.setOnClickListener(new InternetScorageSortDoneListener(this));
            nameCheckbox = (AppCompatImageView) view.findViewById(R.id.checkbox_name);
            dateCheckbox = (AppCompatImageView) view.findViewById(R.id.checkbox_date);
            sizeCheckbox = (AppCompatImageView) view.findViewById(R.id.checkbox_size);
            ascCheckbox = (AppCompatImageView) view.findViewById(R.id.checkbox_asc);
            descCheckbox = (AppCompatImageView) view.findViewById(R.id.checkbox_desc);
            nameSortLayout = (RelativeLayout) view.findViewById(R.id.rl_name);
            dateSortLayout = (RelativeLayout) view.findViewById(R.id.rl_date);
            typeSortLayout = (RelativeLayout) view.findViewById(R.id.rl_type);
            // The type row is hidden, leaving name, date and size as the only keys offered.
            typeSortLayout.setVisibility(View.GONE);
            sizeSortLayout = (RelativeLayout) view.findViewById(R.id.rl_size);
            ascSortLayout = (RelativeLayout) view.findViewById(R.id.rl_order_asc);
            descSortLayout = (RelativeLayout) view.findViewById(R.id.rl_order_desc);

            nameSortLayout.setOnClickListener(new InternetScorageSortTypeListener(this, SORT_TYPE_NAME));

            dateSortLayout.setOnClickListener(new InternetScorageSortTypeListener(this, SORT_TYPE_DATE));

            sizeSortLayout.setOnClickListener(new InternetScorageSortTypeListener(this, SORT_TYPE_SIZE));

            // The ascending row passes true and the descending row false to the order listener.
            ascSortLayout.setOnClickListener(new InternetScorageSortOrderListener(this, true));

            descSortLayout.setOnClickListener(new InternetScorageSortOrderListener(this, false));

            // Checkboxes are set from the current sort state only when the popup is first built.
            updateSortIcons(sortType, sortReverse);
            PopupWindowBuilder popupBuilder = new PopupWindowBuilder(this);
            popupBuilder.setContentView(view);
            popupBuilder.setFocusable(false);
            popupBuilder.setOutsideTouchable(true);
            sortPopup = new CustomPopupWindow(popupBuilder, width, height, R.style.popup_window_anim_style);

        }
        sortPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }
}
