package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prisario.photoeditor.photoeditor.PhotoEditorActivity;
import com.prisario.photoeditor.photoeditor.PhotoHistory;

import alterel.phone.memory.booster.cleaner.R;

/**
 * A tool of the photo editor: it works on a copy of the current history bitmap, shows its
 * preview and controls, and on confirm hands its result to the editor's updateBitmap (a new
 * history step). Cancel or confirm closes the tool.
 */
public abstract class EditToolFragment extends Fragment implements View.OnClickListener {

    protected Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.photoeditor_fragment_tool, container, false);
        // Each tool gets a fresh decode, so its edits never touch the stored step; confirm adds a
        // new one.
        bitmap = PhotoHistory.getInstance().getCurrentBitmap();
        ((TextView) root.findViewById(R.id.tool_title)).setText(getTitle());
        root.findViewById(R.id.tool_cancel).setOnClickListener(this);
        root.findViewById(R.id.tool_confirm).setOnClickListener(this);
        ((FrameLayout) root.findViewById(R.id.tool_preview)).addView(createPreview(inflater.getContext()));
        setupControls(inflater, (ViewGroup) root.findViewById(R.id.tool_controls));
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_confirm) {
            Bitmap result = getResult();
            // A null result adds no step, but the tool still closes.
            if (result != null) {
                ((PhotoEditorActivity) getActivity()).updateBitmap(result);
            }
        }
        // Both cancel and confirm leave the tool by popping the back stack.
        getParentFragmentManager().popBackStack();
    }

    protected abstract int getTitle();

    protected abstract View createPreview(Context context);

    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
    }

    protected abstract Bitmap getResult();

    /**
     * What a tool shows over its image preview and has not merged yet, in bitmap coordinates.
     */
    protected void drawOverlay(Canvas canvas) {
    }

    /**
     * A fit-centre view of the working bitmap, for the tools that draw with Canvas; drawOverlay
     * draws over it.
     */
    protected ImageView createImagePreview(Context context) {
        ImageView view = new ImageView(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                canvas.save();
                // This is the transform the ImageView draws the bitmap with, so the overlay lines
                // up with its pixels.
                canvas.translate(getPaddingLeft(), getPaddingTop());
                canvas.concat(getImageMatrix());
                drawOverlay(canvas);
                canvas.restore();
            }
        };
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(bitmap);
        return view;
    }

    /**
     * Maps a touch on an image preview to the bitmap's pixel coordinates.
     */
    protected static float[] toBitmapPoint(ImageView view, float x, float y) {
        Matrix inverse = new Matrix();
        view.getImageMatrix().invert(inverse);
        // Padding is removed first because the image matrix works in the content area. At a fit
        // scale of 0.5, a touch 100 px in maps to pixel 200.
        float[] point = {x - view.getPaddingLeft(), y - view.getPaddingTop()};
        inverse.mapPoints(point);
        return point;
    }
}
