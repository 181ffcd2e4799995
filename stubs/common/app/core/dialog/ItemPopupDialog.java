// Stand-in for the outside row-menu dialog (common.app.core.dialog.ItemPopupDialog): a menu layout shown at a point, each row reported to a ClickListener.
package common.app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

public class ItemPopupDialog extends Dialog implements View.OnClickListener {

    private ClickListener clickListener;
    private View content;

    public ItemPopupDialog(Context context, int style) {
        super(context, style);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows the layout with its top-left corner at x, y; every child row with an id is a menu item.
     */
    public void setContentAt(int layout, int x, int y) {
        content = getLayoutInflater().inflate(layout, null);
        setContentView(content);
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() != View.NO_ID) {
                    group.getChildAt(i).setOnClickListener(this);
                }
            }
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
    }

    /**
     * The favorite row offers removal when the item is already a favorite.
     */
    public void setFavorite(boolean favorite) {
        View row = content == null ? null : content.findViewById(R.id.rl_favorite);
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof TextView) {
            ((TextView) ((ViewGroup) row).getChildAt(0)).setText(favorite ? R.string.unfavorite : R.string.favorite);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (clickListener != null) {
            clickListener.OnCenterItemClick(view);
        }
    }
}
