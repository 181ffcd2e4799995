/*
 * Shows one saved photo from the launching intent's data Uri and offers share, delete, set-as and
 * edit actions on it. onCreate resolves the Uri to a file path, either straight from a file Uri or
 * from the "_data" column of a content query, puts the parent folder in the toolbar title and
 * loads the image. Edit and back both end the screen through finishWithResult with the Uri as
 * result data, RESULT_OK for edit and RESULT_CANCELED for back, so the caller can tell them apart.
 */
package com.prisario.photoeditor.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import c.editor.common.image.loader.ImageLoadUtil;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.DensityUtils;

import java.io.File;

public class PhotoDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent data Uri, set once in onCreate and used by every action and as the result data.
     */
    Uri imageUri;
    /**
     * File path resolved from imageUri; null when neither the file scheme nor the content query
     * yields one.
     */
    String imagePath;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photoeditor_share) {
            try {
                // ACTION_SEND carries the Uri in EXTRA_STREAM; an exception while starting the
                // chooser is only logged.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, getString(R.string.photoeditor_share)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.photoeditor_delete) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.photoeditor_delete);
            dialog.setMessage(R.string.photoeditor_delete_photo);
            // Only the OK button acts, through DeletePhotoListener; the "no" button has no
            // listener and just dismisses the dialog.
            dialog.setPositiveButton(android.R.string.ok, new DeletePhotoListener(this));
            dialog.setNegativeButton(android.R.string.no, null);
            dialog.show();
        } else if (v.getId() == R.id.photoeditor_set_as) {
            try {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(imageUri, "image/jpeg");
                intent.putExtra("mimeType", "image/jpeg");
                // The read grant lets the app picked in the chooser open a content Uri it has no
                // permission of its own for.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.photoeditor_set_as)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.photoeditor_edit) {
            finishWithResult(RESULT_OK, true);
        } else { // toolbar navigation button
            // Every id not matched above, including the toolbar navigation button, is treated as
            // back.
            onBackPressed();
        }
    }

    /**
     * Builds an empty result Intent, attaches imageUri only when setResultData is true, sets it
     * with the given code and finishes; both callers here pass true.
     */
    final void finishWithResult(int resultCode, boolean setResultData) {
        Intent intent = new Intent();
        if (setResultData) {
            intent.setData(imageUri);
        }
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_CANCELED, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.photoeditor_details);

        Intent intent = getIntent();
        imageUri = intent.getData();
        Context context = getApplicationContext();
        // 获取图片的绝对路径
        String data = null;
        if ("file".equals(imageUri.getScheme())) {
            data = imageUri.getPath();
        } else {
            Cursor cursor = null;
            try {
                // Asks the provider for the "_data" column, which holds the file path; no row or a
                // query exception leaves data null.
                cursor = context.getContentResolver().query(imageUri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    data = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the cursor is released even when getString throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        imagePath = data;

        ImageView photoView = (ImageView) findViewById(R.id.photoeditor_photoview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(this);
        LinearLayout share = (LinearLayout) findViewById(R.id.photoeditor_share);
        share.setOnClickListener(this);
        DensityUtils.setupActionButton(share, R.drawable.vector_detail_share, R.string.photoeditor_share);
        LinearLayout delete = (LinearLayout) findViewById(R.id.photoeditor_delete);
        delete.setOnClickListener(this);
        DensityUtils.setupActionButton(delete, R.drawable.vector_photo_delete, R.string.photoeditor_delete);
        LinearLayout setAs = (LinearLayout) findViewById(R.id.photoeditor_set_as);
        setAs.setOnClickListener(this);
        DensityUtils.setupActionButton(setAs, R.drawable.vector_detail_setas, R.string.photoeditor_set_as);
        LinearLayout edit = (LinearLayout) findViewById(R.id.photoeditor_edit);
        edit.setOnClickListener(this);
        DensityUtils.setupActionButton(edit, R.drawable.vector_detail_edit, R.string.photoeditor_edit);

        try {
            // When imagePath is null, new File(null) throws NullPointerException; catching it
            // keeps the layout's toolbar title and still lets the photo load below.
            toolbar.setTitle(getString(R.string.photoeditor_saved, new File(imagePath).getParent()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Loads from the Uri, not from imagePath, so the photo shows even when no path was
        // resolved.
        ImageLoadUtil.loadUri(photoView, imageUri);
    }
}
