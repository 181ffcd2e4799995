package com.prisario.file.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import alterel.phone.memory.booster.cleaner.R;

import com.prisario.file.task.TaskRunner;

/**
 * Progress of a delete task. show() opens it while a task runs, updates it on each step and
 * closes it at the end, or for the (-1, -1) step sent before a permission screen opens. Cancel
 * stops the task.
 */
public class DialogProgress extends AppCompatActivity implements View.OnClickListener {
    private static DialogProgress current;
    private static boolean starting;
    private static int lastTaskId;
    private static int lastProgress;
    private static int lastTotal;

    private TextView textView;
    private ProgressBar progressBar;

    public static void show(Context context, int taskId, int progress, int total) {
        lastTaskId = taskId;
        lastProgress = progress;
        lastTotal = total;
        if (current != null) {
            current.update();
        } else if (progress < 0 || progress >= total) {
            // A screen being started reads the end state in onCreate and closes itself.
            starting = false;
        } else if (!starting) {
            starting = true;
            Intent intent = new Intent(context, DialogProgress.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_progress);
        setFinishOnTouchOutside(false);
        textView = (TextView) findViewById(R.id.delete_progress_text);
        progressBar = (ProgressBar) findViewById(R.id.delete_progress_bar);
        findViewById(R.id.delete_progress_cancel).setOnClickListener(this);
        current = this;
        starting = false;
        update();
    }

    private void update() {
        if (lastProgress < 0 || lastProgress >= lastTotal) {
            finish();
            return;
        }
        progressBar.setMax(lastTotal);
        progressBar.setProgress(lastProgress);
        textView.setText(getString(R.string.deleting_progress, lastProgress + 1, lastTotal));
    }

    @Override
    public void onClick(View v) {
        TaskRunner task = TaskRunner.getTask(lastTaskId);
        if (task != null) {
            task.stop();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
