package com.alterel.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made from a PopupWindowBuilder. With dimming enabled, the activity behind is
 * dimmed to the builder's alpha while the popup shows.
 */
public class CustomPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private final PopupWindowBuilder builder;

    /**
     * width and height are pixels or the layout constants MATCH_PARENT (-1) and WRAP_CONTENT (-2);
     * animationStyle is a style resource.
     */
    public CustomPopupWindow(PopupWindowBuilder builder, int width, int height, int animationStyle) {
        // focusable lets the popup take key events such as back.
        super(builder.contentView, width, height, builder.focusable);
        this.builder = builder;
        setOutsideTouchable(builder.outsideTouchable);
        // A background is needed for outside touches to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(animationStyle);
        setOnDismissListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (builder.backgroundDimEnabled) {
            // Only showAtLocation dims the screen. Other show calls such as showAsDropDown do not,
            // although dismiss still sets alpha 1.
            setScreenAlpha(builder.backgroundAlpha);
        }
    }

    @Override
    public void onDismiss() {
        if (builder.backgroundDimEnabled) {
            // Full opacity is restored whatever the alpha was before the popup showed.
            setScreenAlpha(1f);
        }
    }

    private void setScreenAlpha(float alpha) {
        // A context that is not an activity has no window to dim, so nothing changes.
        if (builder.context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) builder.context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) builder.context).getWindow().setAttributes(params);
        }
    }
}
