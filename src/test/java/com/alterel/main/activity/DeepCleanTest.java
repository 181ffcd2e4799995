/*
 * Runs three checks: the big-file screen's grouping and deletion, the file-clean screen's type
 * filter, and a TaskRunner that must finish when the SD-card access screen is cancelled. Before
 * each test, the task manager is set up and the fake media store is installed, so each scan reads
 * only the rows that test adds. waitFor and findByText are shared helpers.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.prisario.file.dialog.ActivityAccredit;
import com.prisario.file.entity.PathEntity;
import com.prisario.file.task.TaskItem;
import com.prisario.file.task.TaskListener;
import com.prisario.file.task.TaskManager;
import com.prisario.file.task.TaskRunner;
import com.prisario.file.task.TaskUiLauncher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {
    /**
     * The int product 1024 * 1024 widens to long, so 11 * MB and similar sizes are long values.
     */
    private static final long MB = 1024 * 1024;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TaskManager.getInstance().init(app);
        FakeMediaStore.install();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds, each running main-looper tasks for 20 ms of looper time and sleeping
        // 10 ms so background threads can progress. That gives at least 5 s of real waiting before
        // the final assert fails with "timed out".
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    static View findByText(View view, String text) {
        // contentEquals also matches styled text; the search is depth first and returns the first
        // match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bigFilesOverTenMegabytesAreGroupedAndDeletedFromDiskAndList() throws Exception {
        File dir = folder.getRoot();
        // The 11 MB movie and 12 MB archive are over the 10 MB line and the 1 MB clip is not, so
        // two groups are expected: video first, holding only the movie, then one holding the
        // archive.
        final String movie = FakeMediaStore.add(dir, "movie.mp4", 3, 11 * MB, "Movies");
        FakeMediaStore.add(dir, "clip.mp4", 3, MB, "Movies");
        final String archive = FakeMediaStore.add(dir, "backup.zip", 0, 12 * MB, "Download");
        final ActivityBigfile activity = Robolectric.buildActivity(ActivityBigfile.class).setup().get();
        waitFor(() -> activity.groups.size() == 2);

        AppInfoGroup video = (AppInfoGroup) activity.groups.get(0);
        assertEquals(app.getString(R.string.video), video.getLabel());
        assertEquals(1, video.getItemCount());
        assertEquals(movie, video.getItem(0).getPath());
        assertEquals(archive, ((AppInfoGroup) activity.groups.get(1)).getItem(0).getPath());

        // Selects every row, presses the action, then clicks the confirm dialog's button found by
        // its delete label.
        activity.adapter.setAllSelected(true);
        activity.findViewById(R.id.deep_action).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findByText(confirm.getWindow().getDecorView(), app.getString(R.string.delete1)).performClick();
        waitFor(() -> activity.groups.isEmpty());
        assertFalse(new File(movie).exists());
        assertFalse(new File(archive).exists());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void fileCleanOfOneTypeListsOnlyThatType() throws Exception {
        String song = FakeMediaStore.add(folder.getRoot(), "song.mp3", 2, 3 * MB, "Music");
        FakeMediaStore.add(folder.getRoot(), "film.mp4", 3, 3 * MB, "Movies");
        Intent intent = new Intent(app, ActivityFileClean.class).putExtra("key_scan_type", ActivityFileClean.TYPE_MUSIC);
        final ActivityFileClean activity = Robolectric.buildActivity(ActivityFileClean.class, intent).setup().get();
        waitFor(() -> !activity.items.isEmpty());
        // The extra idle lets any rows posted later arrive, so the size check does not pass only
        // because the first row came in alone.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.items.size());
        assertEquals(song, ((AppInfo) activity.items.get(0)).getPath());
        assertEquals(2, ((AppInfo) activity.items.get(0)).getType());
    }

    @Test
    public void taskWaitingForSdCardAccessIsReleasedWhenTheUserCancels() throws Exception {
        // checkStatus answers 2 without permission and 1 with it; getEntity returns null.
        TaskItem needsAccess = new TaskItem() {
            @Override
            public int checkStatus(boolean noPermission) {
                return noPermission ? 2 : 1;
            }

            @Override
            public String getPath() {
                return "/storage/sdcard1/a.txt";
            }

            @Override
            public PathEntity getEntity() {
                return null;
            }
        };
        // A one-element array lets the anonymous listener store the failed paths for the test
        // thread.
        final List<String>[] failed = new List[1];
        TaskRunner runner = new TaskRunner(app, Collections.singletonList(needsAccess), new TaskListener() {
            @Override
            public void onFinished(List successPaths, List failPaths) {
                failed[0] = failPaths;
            }
        }, new TaskUiLauncher());
        // The runner gets its own thread because it stays waiting until the access screen answers;
        // the join with a timeout then shows that cancelling ends it.
        Thread worker = new Thread(runner);
        worker.start();
        final Intent[] accredit = new Intent[1];
        // The progress screen is started first; the accredit screen follows the (-1, -1) step.
        waitFor(() -> {
            Intent next;
            // Drains every started intent each round, keeping only the one for the access screen.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (ActivityAccredit.class.getName().equals(next.getComponent().getClassName())) {
                    accredit[0] = next;
                }
            }
            return accredit[0] != null;
        });
        ActivityAccredit screen = Robolectric.buildActivity(ActivityAccredit.class, accredit[0]).setup().get();
        screen.findViewById(R.id.accredit_cancel).performClick();
        worker.join(5000);
        assertFalse(worker.isAlive());
        waitFor(() -> failed[0] != null);
        // The single task that was denied access is reported as failed.
        assertEquals(1, failed[0].size());
    }
}
