/*
 * Stand-in for the colour picker library com.github.QuadFlask:colorpicker (package
 * com.flask.colorpicker), which no registry here serves. Written from OptionsActivity's calls
 * alone: opaque swatches around the hue circle, the initial colour among them.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

/**
 * Swatches here are child views that are tapped one by one, unlike the library's ColorPickerView,
 * which draws its wheel itself and picks the colour from the touch position.
 */
public class ColorPickerView extends FrameLayout {

    public enum WHEEL_TYPE {FLOWER}

    public interface OnColorSelectedListener {
        void onColorSelected(int selectedColor);
    }

    private final int[] colors;
    private final View[] swatches;
    private final float hue;
    private int selected = 0;
    private OnColorSelectedListener listener;

    /**
     * density swatches, the first holding initialColor and the others its lightness at evenly
     * spaced hues.
     */
    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(initialColor, hsl);
        hue = hsl[0];
        colors = new int[density];
        swatches = new View[density];
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int index = i;
            swatches[i] = new View(context);
            swatches[i].setOnClickListener(v -> select(index));
            addView(swatches[i], new LayoutParams(size, size, Gravity.CENTER));
        }
        setLightness(hsl[2]);
        colors[0] = initialColor | 0xFF000000;
        paint();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener _listener) {
        listener = _listener;
    }

    /**
     * Sets every swatch to lightness (0 black, 1 white); the selection stays on its swatch.
     */
    public void setLightness(float lightness) {
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorUtils.HSLToColor(new float[]{(hue + 360f * i / colors.length) % 360, 1f, lightness});
        }
        paint();
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    public Integer[] getAllColors() {
        Integer[] all = new Integer[colors.length];
        for (int i = 0; i < colors.length; i++) {
            all[i] = colors[i];
        }
        return all;
    }

    private void select(int index) {
        selected = index;
        paint();
        if (listener != null) {
            listener.onColorSelected(colors[index]);
        }
    }

    // Fills the swatches and enlarges the selected one
    private void paint() {
        for (int i = 0; i < swatches.length; i++) {
            swatches[i].setBackgroundColor(colors[i]);
            swatches[i].setScaleX(i == selected ? 1.4f : 1f);
            swatches[i].setScaleY(i == selected ? 1.4f : 1f);
        }
    }

    // Places the swatches on a circle around the centre
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = Math.min(w, h) / 2f - swatches[0].getLayoutParams().width;
        for (int i = 0; i < swatches.length; i++) {
            double angle = 2 * Math.PI * i / swatches.length;
            swatches[i].setTranslationX((float) (radius * Math.sin(angle)));
            swatches[i].setTranslationY((float) (-radius * Math.cos(angle)));
        }
    }
}
