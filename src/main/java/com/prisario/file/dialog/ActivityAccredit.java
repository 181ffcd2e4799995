package com.prisario.file.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import alterel.phone.memory.booster.cleaner.R;

import com.prisario.file.storage.PermissionPrefs;
import com.prisario.file.task.TaskRunner;

/**
 * Asks for the SD card's tree URI (ACTION_OPEN_DOCUMENT_TREE) and saves it as the document URI
 * that FileAccessChecker deletes through. The waiting task is released however the screen ends:
 * granted, refused, cancelled or closed.
 */
public class ActivityAccredit extends AppCompatActivity implements View.OnClickListener {
    static final String KEY_TASK_ID = "key_task_id";
    private static final int REQUEST_TREE = 1;

    private int taskId;
    private boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_accredit);
        setFinishOnTouchOutside(false);
        taskId = getIntent().getIntExtra(KEY_TASK_ID, 0);
        findViewById(R.id.accredit_ok).setOnClickListener(this);
        findViewById(R.id.accredit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.accredit_ok) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_TREE);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        release();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TREE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri treeUri = data.getData();
            try {
                getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // Saved in encoded form ("1234-5678%3A"), as FileAccessChecker splices it into the URI.
            PermissionPrefs.getInstance().setDocumentUri(Uri.encode(DocumentsContract.getTreeDocumentId(treeUri)));
        }
        release();
        finish();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Lets the waiting task go on, once: it checks its items again with whatever access there is.
     */
    private void release() {
        if (!released) {
            released = true;
            TaskRunner task = TaskRunner.getTask(taskId);
            if (task != null) {
                task.grantPermission();
            }
        }
    }
}
