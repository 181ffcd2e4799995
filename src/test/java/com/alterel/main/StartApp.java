/*
 * Grants permissions, builds the intent, then launches through Robolectric, following up to five
 * further started screens. It takes the latest dialog as the screen only while that dialog is
 * still showing. It then renders the chosen view at a fixed phone size.
 */
package com.alterel.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): runs the app as Android does, with its storage access allowed, the
 * application class and then the manifest's launcher (or the activity named by -Dactivity, with -Ddata as its file or URI), follows
 * the screens it opens, prints the screen shown with its visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A user who has allowed the app's storage access: the storage permissions that the
        // manifest declares are granted; the others stay for the app to ask for.
        for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions) {
            // Suffix and prefix matching: READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and
            // READ_MEDIA_IMAGES are granted, while a permission such as CAMERA is not.
            if (permission.endsWith("_EXTERNAL_STORAGE") || permission.startsWith("android.permission.READ_MEDIA_")) {
                shadowOf(app).grantPermissions(permission);
            }
        }
        String name = System.getProperty("activity");
        Intent intent;
        if (name == null || name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        String data = System.getProperty("data");
        if (data != null && !data.isEmpty()) {
            intent.setData(data.contains("://") ? Uri.parse(data) : Uri.fromFile(new File(data)));
        }
        Activity activity = launch(intent);
        // Each round runs main-looper tasks for 3 seconds of looper time, then launches any screen
        // started meanwhile. The loop stops early when nothing new was started or the started
        // intent has no explicit component.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was opened and then dismissed is ignored, and the activity's own window is
        // used instead.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        System.out.println("Shown: " + activity.getClass().getName()
                + (root != activity.getWindow().getDecorView() ? " (with a dialog)" : ""));
        // The activity's texts always print; a showing dialog's texts follow after them.
        printTexts(activity.getWindow().getDecorView());
        if (root != activity.getWindow().getDecorView()) {
            printTexts(root);
        }
        writePng(root, new File("target/screen.png"));
        System.out.println("Screen written to target/screen.png");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View view, File file) throws Exception {
        // The root is measured and laid out at exactly 1080 by 1920 before drawing, whatever size
        // the emulated device has.
        int width = 1080;
        int height = 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder is
        // created if absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
