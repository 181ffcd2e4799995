// Stand-in for the outside breadcrumb adapter (common.app.core.adapter.PathAdapter): one tappable crumb per folder of a FileItem path stack.
package common.app.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.mode.file.FileItem;

import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List items;
    private final boolean internal;
    private OnItemClickListener listener;

    /**
     * With internal set, the root crumb reads as the phone storage instead of its folder name.
     */
    public PathAdapter(Context context, List items, boolean internal) {
        this.context = context;
        this.items = items;
        this.internal = internal;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String name = ((FileItem) items.get(position)).file.getName();
        if (position == 0 && internal) {
            name = context.getString(R.string.device);
        }
        ((TextView) holder.itemView).setText(position == 0 ? name : "> " + name);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
