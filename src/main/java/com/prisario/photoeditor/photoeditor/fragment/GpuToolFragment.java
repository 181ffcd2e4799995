/*
 * Base for tools built from GPUImage filters. setupControls creates one slider value per option
 * (one value when there are no options) from getDefaultValue, then selects option 0. Every option
 * tap or slider change rebuilds the filter through createFilter and sets it on the GPUImageView
 * preview. getResult renders a fresh filter over the bitmap off-screen, so createPreview must run
 * before setupControls, since selectOption uses the preview view.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisario.photoeditor.photoeditor.view.DoubleOriSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import alterel.phone.memory.booster.cleaner.R;

/**
 * A tool made of GPUImage filters: a live GPUImageView preview (GPU_IMAGE_HEIGHT high when given),
 * a row of options and a DoubleOriSeekBar (0-100) holding one value per option. Confirm renders
 * the same filter off-screen on the full bitmap.
 */
public abstract class GpuToolFragment extends EditToolFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Index of the selected option; createFilter reads values[option].
     */
    protected int option;
    /**
     * One 0-100 value per option, kept while switching options so each option returns to its own
     * setting.
     */
    protected int[] values;
    private GPUImageView gpuImageView;
    private DoubleOriSeekBar seekBar;
    private LinearLayout optionsView;

    /**
     * String-array of option names, or 0 for a tool with one setting.
     */
    protected int getOptionsRes() {
        return 0;
    }

    protected abstract int getDefaultValue(int option);

    /**
     * Whether the option's neutral value is the middle of the slider.
     */
    protected boolean isTwoWay(int option) {
        return false;
    }

    /**
     * A new filter for the current option and values (GPUImage filters are not shared between
     * the preview and the off-screen render).
     */
    protected abstract GPUImageFilter createFilter();

    @Override
    protected View createPreview(Context context) {
        gpuImageView = new GPUImageView(context);
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // Without a positive GPU_IMAGE_HEIGHT argument, the preview fills its container.
        int height = getArguments() == null ? 0 : getArguments().getInt("GPU_IMAGE_HEIGHT");
        gpuImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        gpuImageView.setImage(bitmap);
        return gpuImageView;
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        View view = inflater.inflate(R.layout.photoeditor_tool_gpu, controls, true);
        seekBar = (DoubleOriSeekBar) view.findViewById(R.id.tool_seek_bar);
        optionsView = (LinearLayout) view.findViewById(R.id.tool_options);
        // With no options, a one-slot array holding null keeps values at length 1 and adds no
        // option label.
        String[] names = getOptionsRes() == 0 ? new String[1] : getResources().getStringArray(getOptionsRes());
        values = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = getDefaultValue(i);
            if (names[i] != null) {
                TextView item = new TextView(inflater.getContext());
                item.setText(names[i]);
                item.setGravity(Gravity.CENTER);
                item.setPadding(24, 0, 24, 0);
                // The Integer tag marks the view as an option label for onClick and is also its
                // index.
                item.setTag(i);
                item.setOnClickListener(this);
                optionsView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        seekBar.setOnSeekBarChangeListener(this);
        // Selecting option 0 puts its default on the slider and installs the first filter.
        selectOption(0);
    }

    protected void selectOption(int option) {
        this.option = option;
        for (int i = 0; i < optionsView.getChildCount(); i++) {
            ((TextView) optionsView.getChildAt(i)).setTextColor(getResources().getColor(i == option ? R.color.this_blue : android.R.color.white));
        }
        // Options for which isTwoWay is true get the slider's custom drawing.
        seekBar.setCustomDrawEnabled(isTwoWay(option));
        // setProgress may call onProgressChanged. Because option is already set, that call finds
        // the same value and skips the rebuild.
        seekBar.setProgress(values[option]);
        // The filter is rebuilt here explicitly, since the equality check in onProgressChanged
        // keeps the slider callback from doing it.
        gpuImageView.setFilter(createFilter());
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            selectOption((Integer) v.getTag());
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips the rebuild when the value is unchanged, as when selectOption sets the slider.
        if (values[option] != progress) {
            values[option] = progress;
            gpuImageView.setFilter(createFilter());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected Bitmap getResult() {
        // A separate GPUImage renders at the full bitmap size with its own filter from
        // createFilter, rather than reusing the preview's filter.
        GPUImage renderer = new GPUImage(getActivity());
        renderer.setImage(bitmap);
        renderer.setFilter(createFilter());
        return renderer.getBitmapWithFilterApplied();
    }
}
