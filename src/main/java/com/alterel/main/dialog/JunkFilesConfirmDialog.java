/*
 * Prompt that reuses the delete-file layout with a cleaning title and a storage reminder message.
 * Both buttons close the dialog, and confirm starts ActivityJunkFiles. A dismiss listener attached
 * in show can record the remind time, depending on mode.
 */
package com.alterel.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityJunkFiles;
import com.alterel.main.view.CommonDialog;

public final class JunkFilesConfirmDialog extends LinearLayout implements
        View.OnClickListener {
    private CommonDialog dialog;
    private Context context;
    /**
     * Read by JunkDialogDismissListener, which records the remind time only when it is 0. The
     * constructor sets it to 2.
     */
    int mode;

    public JunkFilesConfirmDialog(Context context) {
        super(context);
        this.context = context;
        this.mode = 2;
        LayoutInflater.from(context).inflate(R.layout.dialog_file_delete, this);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.clean1);
        findViewById(R.id.delete_file_cancel).setOnClickListener(this);
        findViewById(R.id.delete_file_confirm).setOnClickListener(this);
        TextView messageView = (TextView) findViewById(R.id.delete_file_message);
        messageView.setText(R.string.main_storage_remind);
    }

    public final void show() {
        dialog = new CommonDialog(context, this);
        // The listener is set before show, so it is already in place when onClick calls dismiss.
        dialog.setOnDismissListener(new JunkDialogDismissListener(this));
        dialog.show();
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        switch (view.getId()) {
        case R.id.delete_file_confirm:
            // Each branch starts ActivityJunkFiles with a plain explicit intent from the
            // constructor's context.
            if (this.mode == 0) {
                Intent intent = new Intent(context, ActivityJunkFiles.class);
                context.startActivity(intent);
            } else if (this.mode == 1) {
                Intent intent = new Intent(context, ActivityJunkFiles.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ActivityJunkFiles.class);
                context.startActivity(intent);
            }
        }
    }
}
