/*
 * Exercises deep clean's delete path: TaskRunner's waits for SD card access and for resume,
 * deletion through a documents provider, and deletion after the hide database failed to open. item
 * builds a TaskItem that answers a fixed series of status codes, and failsInto records each list
 * of failed paths passed to onFinished, so a test can wait until that list fills. setUp
 * initialises TaskManager. tearDown empties the cached volume list and the saved document URI so
 * one test's SD card setup does not reach the next.
 */
package com.prisario.file.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.alterel.main.activity.JunkCleanTest;
import com.prisario.file.entity.PathEntity;
import com.prisario.file.storage.FileAccessChecker;
import com.prisario.file.storage.FileUtils;
import com.prisario.file.storage.PathChecker;
import com.prisario.file.storage.PermissionPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The delete tasks behind deep clean: the runner's waits, the SD card document path and the hide
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTasksTest {

    /** The SD card's documents provider: deletes the file a document id names on the card. */
    public static class SdCardDocuments extends ContentProvider {
        /**
         * Static because the provider instance is created by Robolectric, so the test reads the
         * deleted ids here.
         */
        static final List<String> deletedIds = new ArrayList<>();
        static File root;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The document URI arrives in the extras, and its id is what the test compares.
            String id = DocumentsContract.getDocumentId((Uri) extras.getParcelable(DocumentsContract.EXTRA_URI));
            deletedIds.add(id);
            // The id has the form volume:path, and the part after the first colon is taken under
            // the card folder. For example, "1234-5678:/DCIM/b.jpg" deletes card/DCIM/b.jpg.
            new File(root, id.substring(id.indexOf(':') + 1)).delete();
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TaskManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        // The volume list is cached; emptied, it is read again on next use.
        FileUtils.getVolumes(app).clear();
        PermissionPrefs.getInstance().setDocumentUri(null);
    }

    private static TaskItem item(String path, int... results) {
        return new TaskItem() {
            int calls;

            @Override
            public int checkStatus(boolean noPermission) {
                // Math.min holds the index at the last entry, so item(path, 2, 1) answers 2 on the
                // first check and 1 on every later check.
                return results[Math.min(calls++, results.length - 1)];
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public PathEntity getEntity() {
                return null;
            }
        };
    }

    private static TaskListener failsInto(List<List> failed) {
        return new TaskListener() {
            @Override
            public void onFinished(List successPaths, List failPaths) {
                failed.add(failPaths);
            }
        };
    }

    @Test
    public void cancellingWhileWaitingForSdCardAccessEndsTheRun() throws Exception {
        List<List> failed = new ArrayList<>();
        // The path lies under /storage/sdcard1 and the first status is 2. In this test that leaves
        // the worker blocked, which the wait below relies on.
        TaskRunner runner = new TaskRunner(app, Collections.singletonList(item("/storage/sdcard1/a.txt", 2, 1)),
                failsInto(failed), new TaskUiLauncher());
        Thread worker = new Thread(runner);
        // As a daemon, a worker that stays blocked cannot keep the JVM from exiting.
        worker.setDaemon(true);
        worker.start();
        try {
            JunkCleanTest.waitFor(() -> worker.getState() == Thread.State.WAITING);
            // The progress screen's cancel.
            runner.stop();
            JunkCleanTest.waitFor(() -> !failed.isEmpty());
            // The single item is reported as failed, not dropped.
            assertEquals(1, failed.get(0).size());
        } finally {
            // Granting in finally releases the worker even when an assertion failed first.
            runner.grantPermission();
        }
    }

    @Test
    public void resumeJustAfterTheWorkerFoundTheSpentLatchLetsTheRunFinish() throws Exception {
        List<List> failed = new ArrayList<>();
        // A one-slot array lets the anonymous item reach the runner before it has been built.
        TaskRunner[] runner = new TaskRunner[1];
        TaskItem item = new TaskItem() {
            @Override
            public int checkStatus(boolean noPermission) {
                // Paused and resumed once, then paused again while this item is checked.
                runner[0].pause();
                runner[0].resume();
                runner[0].pause();
                return 1;
            }

            @Override
            public String getPath() {
                return "/a.txt";
            }

            @Override
            public PathEntity getEntity() {
                return null;
            }
        };
        runner[0] = new TaskRunner(app, Collections.singletonList(item), failsInto(failed), new TaskUiLauncher());
        // Reflection swaps the private resumeLatch for one whose reads can be intercepted.
        Field latch = TaskRunner.class.getDeclaredField("resumeLatch");
        latch.setAccessible(true);
        latch.set(runner[0], new CountDownLatch(1) {
            @Override
            public long getCount() {
                // Each read that finds the latch at 0 calls resume, so a resume lands between the
                // worker's check and its next step.
                long count = super.getCount();
                if (count == 0) {
                    // The user resumes just after the worker has found the first latch spent.
                    runner[0].resume();
                }
                return count;
            }
        });
        Thread worker = new Thread(runner[0]);
        worker.setDaemon(true);
        worker.start();
        try {
            // Waits at most five seconds; a worker still alive after that means the run is stuck.
            worker.join(5000);
            assertFalse(worker.isAlive());
            JunkCleanTest.waitFor(() -> !failed.isEmpty());
        } finally {
            // Resuming in finally releases a worker that an assertion left waiting.
            runner[0].resume();
        }
    }

    @Test
    public void sdCardFileWithPercentHashAndQuestionMarkIsDeletedThroughItsDocument() throws Exception {
        File card = folder.newFolder("card");
        // %, # and ? would act as an escape, a fragment and a query in a URI if they were not
        // encoded.
        File photo = new File(card, "DCIM/50% #1?.jpg");
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        new File(card, "DCIM/b.jpg").createNewFile();
        List volumes = FileUtils.getVolumes(app);
        // Adds the card folder to the cached volume list so its paths resolve against the card
        // root granted below.
        volumes.add(card.getPath());
        SdCardDocuments.root = card;
        SdCardDocuments.deletedIds.clear();
        // Registered under the external-storage documents authority, so calls for the card reach
        // SdCardDocuments.
        Robolectric.setupContentProvider(SdCardDocuments.class, "com.android.externalstorage.documents");
        // As the accredit screen saves the granted card root.
        PermissionPrefs.getInstance().setDocumentUri(Uri.encode("1234-5678:"));

        assertTrue(FileAccessChecker.delete(app, photo.getPath()));
        // The exact id, with %, # and ? as plain characters, shows the path was encoded into the
        // URI and decoded back by getDocumentId.
        assertEquals(Collections.singletonList("1234-5678:/DCIM/50% #1?.jpg"), SdCardDocuments.deletedIds);
        assertFalse(photo.exists());
    }

    @Test
    public void dotlessFileIsStillReportedDeletedAfterTheHideDatabaseFailedToOpen() throws Exception {
        File first = folder.newFile("first");
        File second = folder.newFile("second");
        File hidden = new File(TaskManager.hiddenDirectory);
        hidden.getParentFile().mkdirs();
        // Clears out whatever an earlier run left in the directory, so the delete below removes
        // it.
        File[] left = hidden.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        hidden.delete();
        // A file where the database folder belongs: opening the hide database fails once.
        assertTrue(hidden.createNewFile());
        // This first delete meets the blocking file; its result is not checked.
        PathChecker.delete(first.getPath());
        // Removing the blocking file lets the next open of the database succeed.
        hidden.delete();

        // The file has no dot in its name and must still be reported deleted and be gone.
        assertTrue(PathChecker.delete(second.getPath()));
        assertFalse(second.exists());
    }
}
