/*
 * A FrameLayout that makes itself a square whose side is the smaller of the width and height it
 * would otherwise take.
 */
package puzi.compa.saw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MySquareFrameLayout extends FrameLayout {
    public MySquareFrameLayout(Context context) {
        super(context);
    }

    public MySquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a square layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        if (height > getMeasuredWidth()) {
            height = getMeasuredWidth();
        }
        int newMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // Measures again with the same exact spec on both axes, so children are sized inside the
        // square; 1080 wide by 1500 high becomes 1080 by 1080.
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
