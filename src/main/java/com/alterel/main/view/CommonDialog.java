package com.alterel.main.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * The app's plain dialog around a view of the caller's: no title, white, closed by back or a tap
 * outside.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, View content) {
        super(context);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setCanceledOnTouchOutside(true);
    }
}
