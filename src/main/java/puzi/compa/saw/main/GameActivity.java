/*
 * Runs a 3×3 swap puzzle. onCreate decodes the picture sent as bytes, cutBricks slices it, shuffle
 * fills order with a permutation that is never the solved one, and initBoard builds rows of image
 * views, each showing bricks[order[cell]]. The calls must stay in that order: shuffle needs
 * bricks, and initBoard needs both. onBrickClick keeps selectedCell between taps, swaps two
 * entries of order and redraws only those two views. Once order is the identity, the grid is
 * hidden and a WinFragment with the whole picture is added over the board.
 */
package puzi.compa.saw.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import puzi.compa.saw.fragment.WinFragment;
import puzi.compatwo.R;

/**
 * Cuts the chosen picture into shuffled square bricks. Tapping one brick, then another, swaps
 * them; when every brick is back in its place the whole picture is shown.
 */
public class GameActivity extends AppCompatActivity {
    // region ============================================ Static members
    private static final int
            GRID_SIZE = 3;
    // endregion

    // region ============================================ Members
    // Intent values
    String imgPath; // Asset path of the picture, for the zoom view
    private Bitmap picture; // The whole picture
    private Bitmap[] bricks; // bricks[i] belongs in cell i
    /**
     * A permutation of 0..8; isSolved is true exactly when every order[i] equals i.
     */
    int[] order; // order[cell] is the brick shown in that cell
    private ImageView[] brickViews;
    private int selectedCell = -1; // -1 while no brick is selected
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        byte[] byteArray = getIntent().getByteArrayExtra("CHOSEN_PICTURE");
        picture = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        imgPath = getIntent().getStringExtra("imgPath");
        setTitle(getIntent().getStringExtra("SELECTED_CATEGORY"));

        cutBricks();
        shuffle();
        initBoard();
    }

    private void cutBricks() {
        // Integer division crops the picture to a top-left square. For a 1000×800 picture the
        // bricks are 800/3 = 266 px, so they cover 798×798 and drop the rest.
        int brickSize = Math.min(picture.getWidth(), picture.getHeight()) / GRID_SIZE;
        bricks = new Bitmap[GRID_SIZE * GRID_SIZE];
        for (int i = 0; i < bricks.length; i++) {
            // Cell i is column i % 3 and row i / 3. Cell 5 is column 2, row 1, so it is cut at x
            // 532, y 266 when bricks are 266 px.
            bricks[i] = Bitmap.createBitmap(picture,
                    (i % GRID_SIZE) * brickSize, (i / GRID_SIZE) * brickSize, brickSize, brickSize);
        }
    }

    // Random order of the bricks, drawn again until at least one brick is out of place
    private void shuffle() {
        order = new int[bricks.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // The loop always runs at least once, because the identity set just above counts as
        // solved. Each pass is a full Fisher–Yates shuffle. It is repeated only in the 1 in 9!
        // case where it lands on the identity again.
        while (isSolved()) {
            for (int i = order.length - 1; i > 0; i--) {
                // j is uniform over 0..i, so the current position can keep its own brick.
                int j = (int) (Math.random() * (i + 1));
                int s = order[i];
                order[i] = order[j];
                order[j] = s;
            }
        }
    }

    private boolean isSolved() {
        for (int i = 0; i < order.length; i++) {
            if (order[i] != i) {
                return false;
            }
        }
        return true;
    }

    private void initBoard() {
        LinearLayout brickGrid = findViewById(R.id.brickGrid);
        int divider = getResources().getDimensionPixelSize(R.dimen.brick_divider_width);
        brickViews = new ImageView[bricks.length];

        for (int row = 0; row < GRID_SIZE; row++) {
            LinearLayout rowLayout = new LinearLayout(this);
            // A height of 0 with weight 1 makes the three rows share the grid's height equally;
            // the cells below do the same for the width.
            brickGrid.addView(rowLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

            for (int col = 0; col < GRID_SIZE; col++) {
                final int cell = row * GRID_SIZE + col;
                ImageView brickView = new ImageView(this);
                brickView.setScaleType(ImageView.ScaleType.FIT_XY);
                brickView.setImageBitmap(bricks[order[cell]]);
                // The listener captures the cell, not the brick, so after swaps the view still
                // reports its fixed position.
                brickView.setOnClickListener(v -> onBrickClick(cell));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // Half the divider on every side gives a full divider width between neighbouring
                // bricks.
                params.setMargins(divider / 2, divider / 2, divider / 2, divider / 2);
                rowLayout.addView(brickView, params);
                brickViews[cell] = brickView;
            }
        }
    }

    // First tap selects a brick, the second swaps it with the tapped one
    private void onBrickClick(int cell) {
        // Once solved, taps are ignored, so the finished board can't be scrambled again.
        if (isSolved()) {
            return;
        }
        if (selectedCell == -1) {
            selectedCell = cell;
            brickViews[cell].setAlpha(0.4f);
            return;
        }

        // The second tap always clears the highlight. Tapping the selected cell again just cancels
        // the selection, with no swap.
        brickViews[selectedCell].setAlpha(1f);
        if (selectedCell != cell) {
            // For example, with order[2]=5 and order[7]=2, tapping 2 then 7 gives order[2]=2 and
            // order[7]=5, and only those two views are redrawn.
            int s = order[selectedCell];
            order[selectedCell] = order[cell];
            order[cell] = s;
            brickViews[selectedCell].setImageBitmap(bricks[order[selectedCell]]);
            brickViews[cell].setImageBitmap(bricks[order[cell]]);
        }
        selectedCell = -1;

        if (isSolved()) {
            // The grid is hidden before the fragment is added to the gameBoard container, so the
            // whole picture is shown in place of the bricks.
            findViewById(R.id.brickGrid).setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gameBoard, WinFragment.newInstance(picture))
                    .commit();
        }
    }

    /**
     * Opens the picture large, with two-finger zoom.
     */
    public void zoomOnClick(View v) {
        System.gc();
        Intent intent = new Intent();

        // The zoom screen gets the asset path, not the bitmap, and loads the picture itself.
        intent.putExtra("imgPath", imgPath);
        intent.setClassName(this, ZoomViewActivty.class.getName());
        startActivity(intent);
    }
}
