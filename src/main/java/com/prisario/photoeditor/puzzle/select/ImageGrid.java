package com.prisario.photoeditor.puzzle.select;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.prisario.photoeditor.puzzle.editor.PuzzleActivity;

import java.util.List;

/**
 * The photo grid of one folder under a bar with the folder name (it opens the folder drawer) and
 * "Next", which starts the collage editor with the selected photos. In pick mode there is no
 * "Next": a tap returns the photo.
 */
public class ImageGrid implements View.OnClickListener {
    private final PuzzleSelectActivity activity;
    private final ImageGridAdapter adapter;
    private final TextView folderView;
    private final TextView nextView;
    private String folderName;
    private String requestedFolder;

    public ImageGrid(PuzzleSelectActivity activity, View body, boolean pickMode) {
        this.activity = activity;
        // A caller may name the folder to show once the folders are loaded.
        requestedFolder = activity.getIntent().getStringExtra("folder");
        adapter = new ImageGridAdapter(activity, this, pickMode);
        RecyclerView grid = body.findViewById(R.id.puzzle_select_grid);
        // Three thumbnails per row.
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(adapter);
        folderView = body.findViewById(R.id.puzzle_select_folder);
        folderView.setOnClickListener(this);
        nextView = body.findViewById(R.id.puzzle_select_next);
        nextView.setOnClickListener(this);
        nextView.setVisibility(pickMode ? View.GONE : View.VISIBLE);
        body.findViewById(R.id.puzzle_back).setOnClickListener(this);
        // Starts with a count of 0, so Next starts disabled.
        onSelectionChanged();
    }

    public ImageGridAdapter getAdapter() {
        return adapter;
    }

    public void setFolder(ImageFolder folder) {
        folderName = folder.name;
        folderView.setText(folder.name);
        adapter.setImages(folder.images);
    }

    /**
     * Shows the requested folder the first time, else the new contents of the folder on screen,
     * if it is still there.
     */
    void onFoldersLoaded(List<ImageFolder> folders) {
        // The requested folder is used only on the first load; later reloads keep the folder on
        // screen.
        ImageFolder folder = find(folders, requestedFolder);
        requestedFolder = null;
        if (folder == null) {
            // folderName is null before any folder is shown; equals(null) is false, so nothing
            // matches.
            folder = find(folders, folderName);
        }
        // When the folder is gone the grid keeps its old list.
        if (folder != null) {
            setFolder(folder);
        }
    }

    private static ImageFolder find(List<ImageFolder> folders, String name) {
        for (ImageFolder folder : folders) {
            if (folder.name.equals(name)) {
                return folder;
            }
        }
        return null;
    }

    void onSelectionChanged() {
        int count = adapter.getSelected().size();
        nextView.setText(activity.getString(R.string.puzzle_next, count));
        // Disabled at zero photos and dimmed to 60% alpha.
        nextView.setEnabled(count > 0);
        nextView.setAlpha(count > 0 ? 1.0f : 0.6f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.puzzle_select_folder) {
            DrawerLayout drawerLayout = activity.findViewById(R.id.puzzle_drawer_layout);
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (v.getId() == R.id.puzzle_select_next) {
            Intent intent = new Intent(activity, PuzzleActivity.class);
            // Passes the adapter's own list, in the order the photos were chosen.
            intent.putParcelableArrayListExtra("images", adapter.getSelected());
            activity.startActivity(intent);
        } else if (v.getId() == R.id.puzzle_back) {
            activity.onBackPressed();
        }
    }
}
