/*
 * Plays the puzzle end to end. startGame taps the first thumbnail on the launcher screen, keeps
 * the intent that tap produced in gameIntent, and builds GameActivity from it, so every test sees
 * the real extras. The tests read the activity's package-private order field to know where each
 * brick sits. brick reaches a cell's view through the row layouts built by initBoard. The tests
 * cover the shuffled start, solving by swaps up to the WinFragment, and the hand-off to the zoom
 * screen.
 */
package puzi.compa.saw.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import puzi.compa.saw.fragment.WinFragment;
import puzi.compatwo.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {

    private Intent gameIntent;

    // Taps the first thumbnail of the launcher's screen and builds the game it starts
    private GameActivity startGame() {
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        ((RecyclerView) choose.findViewById(R.id.rv_pics)).getChildAt(0).performClick();
        gameIntent = shadowOf(choose).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, gameIntent).setup().get();
    }

    private static View brick(GameActivity game, int cell) {
        ViewGroup brickGrid = game.findViewById(R.id.brickGrid);
        // Cell 5 is child 2 of row 1; this relies on three rows of three, matching the game's
        // grid.
        return ((ViewGroup) brickGrid.getChildAt(cell / 3)).getChildAt(cell % 3);
    }

    @Test
    public void thumbnailTapStartsShuffledBoard() {
        GameActivity game = startGame();

        assertEquals(GameActivity.class.getName(), gameIntent.getComponent().getClassName());
        assertEquals("Plants", gameIntent.getStringExtra("SELECTED_CATEGORY"));
        assertTrue(gameIntent.getStringExtra("imgPath").startsWith("Plants/"));
        byte[] png = gameIntent.getByteArrayExtra("CHOSEN_PICTURE");
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The picture sent to the game must be square, so no part of it is lost when bricks are
        // cut.
        assertEquals(picture.getWidth(), picture.getHeight());

        assertEquals("Plants", game.getTitle().toString());
        assertEquals(9, game.order.length);
        for (int cell = 0; cell < 9; cell++) {
            assertNotNull(((ImageView) brick(game, cell)).getDrawable());
        }
        // shuffle never leaves the identity, so this check never fails by chance.
        assertFalse(Arrays.equals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, game.order));
    }

    @Test
    public void bricksSwappedIntoPlaceShowWholePicture() {
        GameActivity game = startGame();

        // Tapping the same brick twice selects it, then cancels with no swap, which restores full
        // opacity.
        brick(game, 0).performClick();
        assertTrue(brick(game, 0).getAlpha() < 1f);
        brick(game, 0).performClick();
        assertEquals(1f, brick(game, 0).getAlpha(), 0f);

        // Selection sort by swaps: for each cell, find the cell now holding its brick and tap the
        // target, then the source. Cells already passed are in place, so from is never below cell.
        // For example, order[0]=4 and order[3]=0 swaps cells 0 and 3. Once the last swap is made,
        // later cells are already in place and cause no taps.
        for (int cell = 0; cell < 9; cell++) {
            int from = 0;
            while (game.order[from] != cell) {
                from++;
            }
            if (from != cell) {
                brick(game, cell).performClick();
                brick(game, from).performClick();
            }
        }
        // The fragment transaction is committed asynchronously, so the looper is drained before
        // the fragment is looked up.
        shadowOf(game.getMainLooper()).idle();

        Fragment fragment = game.getSupportFragmentManager().findFragmentById(R.id.gameBoard);
        assertTrue(fragment instanceof WinFragment);
        ImageView image = fragment.getView().findViewById(R.id.iv_image);
        byte[] png = gameIntent.getByteArrayExtra("CHOSEN_PICTURE");
        // sameAs compares pixels, so the win screen must show the decoded picture unscaled.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length)
                .sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));

        // Taps after the win must leave order untouched.
        brick(game, 0).performClick();
        brick(game, 1).performClick();
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, game.order);
    }

    @Test
    public void zoomShowsPictureWithHint() {
        GameActivity game = startGame();
        ChooseActivityTest.viewWithText(game.getWindow().getDecorView(), "Zoom").performClick();

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ZoomViewActivty.class.getName(), intent.getComponent().getClassName());
        assertEquals(gameIntent.getStringExtra("imgPath"), intent.getStringExtra("imgPath"));

        ZoomViewActivty zoom = Robolectric.buildActivity(ZoomViewActivty.class, intent).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) zoom.findViewById(R.id.zoomImageView1)).getDrawable()).getBitmap();
        assertEquals(3 * zoom.getResources().getDisplayMetrics().widthPixels - 15, bitmap.getWidth());
        // The toast text must match exactly, including its wording.
        assertEquals("Two Fingers Zoom is enable", ShadowToast.getTextOfLatestToast());
    }
}
