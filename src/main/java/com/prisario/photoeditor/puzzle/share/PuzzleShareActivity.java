/*
 * Shows a finished puzzle image, zoomable, above a horizontal row of share targets, and sends that
 * image on. start passes the image path in the "path" extra, and onCreate reads it into imagePath,
 * loads it with Glide and builds a ShareAdapter around this activity. shareToChooser hands a
 * content Uri for imagePath to the system chooser. shareToApp first looks for an ACTION_SEND image
 * activity in one given package and sends the Uri straight to it, or shows a toast when there is
 * none. The activity is registered with ActivityStack from onCreate until onDestroy, and the home
 * button passes imagePath to ActivityStack.returnHome.
 */
package com.prisario.photoeditor.puzzle.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.FileUtils;
import com.bumptech.glide.Glide;
import com.lb.library.ToastUtils;

import common.photo.editor.puzzle.ActivityStack;
import common.photo.editor.puzzle.decoration.SpaceItemDecoration;

import io.getstream.photoview.PhotoView;

import java.util.List;

public class PuzzleShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parallel to shareLabels and shareIcons, with eight entries each in the same order. Entries 0
     * and 1 are localized label strings rather than package names, so only indexes 2 to 7 hold
     * real package names.
     */
    String[] packageNames;
    String[] shareLabels;
    String imagePath;
    /**
     * Icon at each index goes with the label and package name at the same index, starting with the
     * chooser and save entries.
     */
    int[] shareIcons = new int[]{R.drawable.puzzle_share, R.drawable.puzzle_save_icon, R.drawable.puzzle_instagram_icon,
            R.drawable.puzzle_whatsapp_icon, R.drawable.puzzle_fackbook_icon, R.drawable.puzzle_messenger_icon,
            R.drawable.puzzle_twitter_icon, R.drawable.puzzle_gmail_icon};

    static {
        // Runs once when the class loads, so vector drawable resources can be used in compat
        // widgets before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // The app's one FileProvider authority (R.string.file_provider_name) is used, as everywhere.
    private Uri getUriForPath(String path) {
        return FileUtils.getUriForPath(this, path);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_share);
        Intent intent = getIntent();
        // This single field is the image source for the preview, the home button and both static
        // share helpers.
        imagePath = intent.getStringExtra("path");
        PhotoView imageView = findViewById(R.id.puzzle_share_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setZoomable(true);
        Glide.with(this).load(imagePath).into(imageView);
        findViewById(R.id.puzzle_back).setOnClickListener(this);
        findViewById(R.id.puzzle_home).setOnClickListener(this);
        packageNames = new String[]{this.getString(R.string.puzzle_other_app), this.getString(R.string.puzzle_save), "com.instagram.android"
                , "com.whatsapp", "com.facebook.katana", "com.facebook.orca",
                "com.twitter.android", "com.google.android.gm"};
        shareLabels = new String[]{this.getString(R.string.puzzle_other_app), this.getString(R.string.puzzle_save),
                this.getString(R.string.puzzle_instagram), this.getString(R.string.puzzle_whatsapp), this.getString(R.string.puzzle_fackbook),
                this.getString(R.string.puzzle_messenger), this.getString(R.string.puzzle_twitter), this.getString(R.string.puzzle_gmail)};
        RecyclerView recyclerView = findViewById(R.id.puzzle_popup_share_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The row scrolls horizontally; this call replaces the VERTICAL orientation given to the
        // constructor.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelOffset(R.dimen.puzzle_spacing);
        recyclerView.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.HORIZONTAL, space, 0));
        // For example, a spacing of 16 px gives 16 px padding left and right and 8 px top and
        // bottom, while the decoration puts the full 16 px between items.
        int halfSpace = space / 2;
        recyclerView.setPadding(space, halfSpace, space, halfSpace);
        ShareAdapter adapter = new ShareAdapter( this, this.getLayoutInflater());
        recyclerView.setAdapter(adapter);
        // Paired with ActivityStack.remove in onDestroy, so the stack holds this activity only
        // while it exists.
        ActivityStack.add(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.puzzle_home) {
            ActivityStack.returnHome(imagePath);
        } else if (v.getId() == R.id.puzzle_back) {
            onBackPressed();
        }
    }
    @Override
    protected void onDestroy(){
        ActivityStack.remove(this);
        // Drops Glide's in-memory cache, which can hold the decoded full-size image, when the
        // screen goes away.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PuzzleShareActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }
    static void shareToChooser(PuzzleShareActivity activity) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        Uri screenshotUri = activity.getUriForPath(activity.imagePath);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        // setFlags replaces every flag, so it has to come before the addFlags call below; in the
        // other order the URI grants would be wiped.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The grants let the app picked in the chooser open the content Uri, which it could
            // not read otherwise.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.puzzle_share_to)));
    }
    static void shareToApp(PuzzleShareActivity activity, String packageName) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.setType("image/*");
        PackageManager packageManager = activity.getPackageManager();
        // Lists every activity that accepts an image ACTION_SEND, and the loop keeps the first one
        // whose package matches. For example, "com.whatsapp" yields the class name of WhatsApp's
        // first matching activity.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(sendIntent, 0);
        String className = null;
        for (ResolveInfo info : activities) {
            if (info.activityInfo.packageName.equals(packageName)) {
                className = info.activityInfo.name;
                break;
            }
        }
        // className stays null when the package is not installed or has no activity that accepts
        // an image send.
        boolean found = !TextUtils.isEmpty(className);
        if (!found) {
            ToastUtils.show(activity, Toast.LENGTH_SHORT, activity.getResources().getString(R.string.puzzle_no_app));
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Targeting an explicit component skips the chooser and opens the app directly.
            intent.setComponent(new ComponentName(packageName, className));
            Uri screenshotUri = activity.getUriForPath(activity.imagePath);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            // Added, not set, so the read/write grants above are kept.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure to launch is only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }
}
