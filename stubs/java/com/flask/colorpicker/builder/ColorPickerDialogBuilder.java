/*
 * Stand-in for the colour picker library com.github.QuadFlask:colorpicker (package
 * com.flask.colorpicker), which no registry here serves. Written from OptionsActivity's calls
 * alone: a dialog with a ColorPickerView and, optionally, a lightness slider.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stores chained settings until build(), which creates the ColorPickerView with a fixed 200 dp
 * height, adds an optional SeekBar running from 0 to 100, and returns the AlertDialog; the
 * positive button reads that same view.
 */
public class ColorPickerDialogBuilder {

    public interface ColorPickerClickListener {
        void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 8;
    private boolean lightnessSlider = false;
    private ColorPickerView.OnColorSelectedListener onColorSelectedListener;
    private ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context _context) {
        context = _context;
        builder = new AlertDialog.Builder(_context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * Only one wheel is drawn here: the swatches around the hue circle.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        // The type argument is ignored in this stub, unlike the library, which chooses its flower
        // or circle renderer by this value.
        return this;
    }

    public ColorPickerDialogBuilder density(int _density) {
        density = _density;
        return this;
    }

    public ColorPickerDialogBuilder lightnessSliderOnly() {
        lightnessSlider = true;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(ColorPickerView.OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    /**
     * The listener gets the selected colour and every colour the swatches show.
     */
    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) ->
                listener.onClick(dialog, pickerView.getSelectedColor(), pickerView.getAllColors()));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        pickerView = new ColorPickerView(context, initialColor, density);
        pickerView.setOnColorSelectedListener(onColorSelectedListener);
        layout.addView(pickerView, LinearLayout.LayoutParams.MATCH_PARENT, (int) (200 * dp));

        if (lightnessSlider) {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(initialColor, hsl);
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(100);
            seekBar.setProgress(Math.round(hsl[2] * 100));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser) {
                        pickerView.setLightness(progress / 100f);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            layout.addView(seekBar);
        }

        builder.setView(layout);
        return builder.create();
    }
}
