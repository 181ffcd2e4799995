// Stand-in for the outside toolbar menu (common.app.core.manager.popup.MoreMenuPopup): "Sort by" and "New folder" for the storage browser.
package common.app.core.manager.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.activity.InternetScorageActivity;

import common.app.core.manager.theme.ThemeManager;

public class MoreMenuPopup implements View.OnClickListener {

    private final Activity activity;
    private final PopupWindow popup;
    private final TextView sortItem;
    private final TextView createFolderItem;

    public MoreMenuPopup(Activity activity) {
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        sortItem = addItem(content, R.string.sort_by);
        createFolderItem = addItem(content, R.string.create_folder);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
    }

    private TextView addItem(LinearLayout content, int textRes) {
        TextView item = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding * 2, padding);
        item.setText(textRes);
        item.setOnClickListener(this);
        content.addView(item);
        return item;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * Gives the rows the current theme's text colour.
     */
    public void refreshItems() {
        int color = ThemeManager.getInstance().getCurrentTheme().getTextColor();
        sortItem.setTextColor(color);
        createFolderItem.setTextColor(color);
    }

    /**
     * Shows the menu below the anchor, at its right end.
     */
    public void showAtAnchor(View anchor) {
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        InternetScorageActivity host = (InternetScorageActivity) activity;
        if (view == sortItem) {
            host.showSortDialog();
        } else {
            host.showCreateFolderDialog();
        }
    }
}
