/*
 * Lists the folders in the drawer and passes each load result on to the grid. setFolders is called
 * on the main thread by LoadFoldersTask. It replaces the list, rebinds every row, then has the
 * grid pick its folder from that same list. A row tap hands the row's folder to the activity's
 * onImageChosen, and a tap on the title closes the drawer. Until the first load the list is empty
 * and no rows show.
 */
package com.prisario.photoeditor.puzzle.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder list in the drawer: choosing a folder shows it in the grid, the title closes the
 * drawer.
 */
public class MenuPanel extends RecyclerView.Adapter<MenuPanel.FolderHolder> {
    private final PuzzleSelectActivity activity;
    /**
     * Replaced, not merged, on each load.
     */
    private List<ImageFolder> folders = new ArrayList<ImageFolder>();

    public MenuPanel(PuzzleSelectActivity activity, View menuView) {
        this.activity = activity;
        RecyclerView list = menuView.findViewById(R.id.puzzle_menu_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(this);
        menuView.findViewById(R.id.puzzle_menu_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.closeDrawer();
            }
        });
    }

    PuzzleSelectActivity getActivity() {
        return activity;
    }

    void setFolders(List<ImageFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
        // The grid receives the same list object, so the folder it shows is one of the drawer's
        // rows.
        activity.imageGrid.onFoldersLoaded(folders);
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        ImageFolder folder = folders.get(position);
        // Example: a bucket named Screenshots with 5 photos reads "Screenshots (5)".
        holder.name.setText(folder.name + " (" + folder.images.size() + ")");
        // Stored so the click handler needs no position lookup; it holds the folder bound last.
        holder.folder = folder;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        ImageFolder folder;

        FolderHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            activity.onImageChosen(folder);
        }
    }
}
