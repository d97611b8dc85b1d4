package puzi.compa.saw.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every item gets the same offsets whatever its column. With spacing 16, neighbouring columns sit
 * 32 apart and rows 16 apart, with 16 at the side edges and 8 at the top and bottom edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Added a fixed Padding
     */
    private int mSpacing;
    private int mSpanCount;

    /**
     * Constructor
     *
     * @param spacing   single space value
     * @param spanCount grid column count
     */
    public GridSpacingItemDecoration(int spacing, int spanCount) {
        mSpacing = spacing;
        mSpanCount = spanCount;
    }

    /**
     * Constructor
     *
     * @param context         context
     * @param spacingResId    spacing resource id
     * @param gridColumnCount grid column count
     */
    public GridSpacingItemDecoration(Context context, int spacingResId, int gridColumnCount) {
        // getDimensionPixelSize turns the dimension resource into whole pixels.
        this(context.getResources().getDimensionPixelSize(spacingResId), gridColumnCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        // Integer division rounds odd spacing down, e.g. 5 gives 2 above and 2 below.
        outRect.set(mSpacing, mSpacing/2, mSpacing, mSpacing/2);

    }
}
