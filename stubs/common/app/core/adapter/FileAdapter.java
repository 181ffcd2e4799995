// Stand-in for the outside file-list adapter (common.app.core.adapter.FileAdapter): rows of FileItems with an edit mode that selects them.
package common.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {

    private final Context context;
    private List items;
    private SelectionCallback callback;
    private boolean editMode;
    private boolean searchMode;

    public FileAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectionCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Rows show check boxes in edit mode; leaving it clears the selection.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            for (Object item : items) {
                ((FileItem) item).selected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * In search mode a long press does not start a selection.
     */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateList(List items) {
        setData(items);
    }

    public int getSelectedCount() {
        return getSelectedItems().size();
    }

    public boolean isAllSelected() {
        return !items.isEmpty() && getSelectedCount() == items.size();
    }

    public ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (Object item : items) {
            if (((FileItem) item).selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.fragment_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FileItem item = (FileItem) items.get(position);
        holder.title.setText(item.file.getName());
        if (item.file.isDirectory()) {
            holder.icon.setImageResource(R.drawable.vector_file_folder);
            holder.desc.setText(context.getString(R.string.file_item_message, item.category));
        } else {
            holder.icon.setImageResource(R.drawable.vecrot_file_unknow);
            holder.desc.setText(DeviceInfo.formatSize(item.size));
        }
        holder.menu.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setSelected(item.selected);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final ImageView icon;
        final TextView title;
        final TextView desc;
        final ImageView menu;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.folder_item_image);
            title = itemView.findViewById(R.id.folder_item_title);
            desc = itemView.findViewById(R.id.folder_item_desc);
            menu = itemView.findViewById(R.id.folder_item_next);
            check = itemView.findViewById(R.id.folder_item_check);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            menu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0 || callback == null) {
                return;
            }
            if (v == menu) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                callback.onItemMenuClick(position, location);
                return;
            }
            if (editMode) {
                FileItem item = (FileItem) items.get(position);
                item.selected = !item.selected;
                notifyItemChanged(position);
            }
            callback.onItemClick(position);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position < 0 || callback == null || editMode || searchMode) {
                return false;
            }
            // The pressed row is the first one selected.
            ((FileItem) items.get(position)).selected = true;
            callback.onItemLongPress(position);
            notifyDataSetChanged();
            return true;
        }
    }
}
