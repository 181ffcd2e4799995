/*
 * Prompt activity that either passes its task id on to ActivityAccredit or releases the waiting
 * TaskRunner itself. The handled flag makes that hand-off one-way: once Allow starts
 * ActivityAccredit, onDestroy leaves the task alone, because ActivityAccredit releases it later.
 */
package com.prisario.file.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import alterel.phone.memory.booster.cleaner.R;

import com.prisario.file.storage.PermissionPrefs;
import com.prisario.file.task.TaskRunner;

/**
 * The shorter prompt shown for later SD card requests (show type 0). Allow hands the waiting task
 * to ActivityAccredit; any other end releases it. Ticking the box makes later requests go straight
 * to ActivityAccredit.
 */
public class DialogCommon extends AppCompatActivity implements View.OnClickListener {
    private int taskId;
    private boolean handled;
    private CheckBox noRemindBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_accredit);
        setFinishOnTouchOutside(false);
        // 0 when the extra is missing; a null result from TaskRunner.getTask is tolerated in
        // onDestroy.
        taskId = getIntent().getIntExtra(ActivityAccredit.KEY_TASK_ID, 0);
        ((TextView) findViewById(R.id.accredit_message)).setText(R.string.common_dialog_message);
        noRemindBox = (CheckBox) findViewById(R.id.accredit_no_remind);
        noRemindBox.setVisibility(View.VISIBLE);
        findViewById(R.id.accredit_ok).setOnClickListener(this);
        findViewById(R.id.accredit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The box is saved on either button, Allow or Cancel.
        if (noRemindBox.isChecked()) {
            PermissionPrefs.getInstance().setNoReminder(true);
        }
        if (v.getId() == R.id.accredit_ok) {
            // Set before finish() so that onDestroy does not release the task now owned by
            // ActivityAccredit.
            handled = true;
            Intent intent = new Intent(this, ActivityAccredit.class);
            intent.putExtra(ActivityAccredit.KEY_TASK_ID, taskId);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Reached on Cancel, Back or any other destroy without Allow; grantPermission lets the
        // task check its items again.
        if (!handled) {
            handled = true;
            TaskRunner task = TaskRunner.getTask(taskId);
            if (task != null) {
                task.grantPermission();
            }
        }
        super.onDestroy();
    }
}
