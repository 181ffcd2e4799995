/*
 * Adapts a list of FileItem entries to a ListView, one row per file or directory. getView inflates
 * a row only when no recycled view is given, caches its child views in a FileItemHolder stored as
 * the view's tag, and then fills every view from the item. Whether rows show a check view or a
 * next arrow depends on the mode of the shared FileBrowser instance, which is read on each bind. A
 * null list shows no rows, and setItems swaps the list and redraws.
 */
package com.alterel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.util.StringUtil;

import java.util.List;

public final class FileListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public FileListAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FileItemHolder viewHolder;
        // A recycled row already carries its holder in the tag, so view lookups by id happen once
        // per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_file_item, parent, false);
            viewHolder = new FileItemHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.folder_item_image);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.folder_item_title);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.folder_item_desc);
            viewHolder.nextView = (ImageView) convertView.findViewById(R.id.folder_item_next);
            viewHolder.checkView = (ImageView) convertView.findViewById(R.id.folder_item_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileItemHolder) convertView.getTag();
        }
        FileItem fileItem = (FileItem) items.get(position);
        // Files with an empty name show the unknown string instead of a blank title.
        if (StringUtil.isEmpty(fileItem.file.getName())) {
            viewHolder.titleView.setText(R.string.unknown);
        } else {
            viewHolder.titleView.setText("" + fileItem.file.getName());
        }
        int iconRes;
        if (fileItem.file.isDirectory()) {
            // Mode 1 shows the check view with the item's selected state and hides the next arrow;
            // any other mode does the reverse. Both views get an explicit visibility because a
            // recycled row may still carry the previous item's state.
            if (FileBrowser.getInstance().getMode() == 1) {
                viewHolder.checkView.setVisibility(View.VISIBLE);
                viewHolder.nextView.setVisibility(View.GONE);
                viewHolder.checkView.setSelected(fileItem.selected);
            } else {
                viewHolder.nextView.setVisibility(View.VISIBLE);
                viewHolder.checkView.setVisibility(View.GONE);
            }
            // Directories show a message built from the item's category and always use the folder
            // icon.
            viewHolder.descView.setText(context.getString(R.string.file_item_message, fileItem.category));
            viewHolder.icon.setImageResource(R.drawable.vector_file_folder);
        } else {
            // Plain files never show the next arrow, and their description is the formatted size.
            viewHolder.nextView.setVisibility(View.GONE);
            if (FileBrowser.getInstance().getMode() == 1) {
                viewHolder.checkView.setVisibility(View.VISIBLE);
                viewHolder.checkView.setSelected(fileItem.selected);
            } else {
                viewHolder.checkView.setVisibility(View.GONE);
            }
            viewHolder.descView.setText(DeviceInfo.formatSize(fileItem.size));
            // Starts from the unknown icon, which stays when the item has no mime or its category
            // is outside 1 to 6; for example, category 4 picks the image drawable.
            iconRes = R.drawable.vecrot_file_unknow;
            if (fileItem.mime != null) {
                switch (fileItem.mime.category) {
                    case 1:
                        iconRes = R.drawable.vector_file_music;
                        break;
                    case 2:
                        iconRes = R.drawable.vector_file_video;
                        break;
                    case 3:
                        iconRes = R.drawable.vector_file_documents;
                        break;
                    case 4:
                        iconRes = R.drawable.vector_file_image;
                        break;
                    case 5:
                        iconRes = R.drawable.vector_file_apk;
                        break;
                    case 6:
                        iconRes = R.drawable.vector_file_compress;
                        break;
                    default:
                        break;
                }
            }
            viewHolder.icon.setImageResource(iconRes);
        }
        return convertView;
    }
}
