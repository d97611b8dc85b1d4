/*
 * Checks that the launcher screen and the category list agree with the bundled assets. The launch
 * intent must resolve to ChooseActivity showing Plants. Choosing Music in CategoryActivity's list
 * must start ChooseActivity with that name as SELECTED_CATEGORY. Robolectric records started
 * activities instead of starting them, so each step's intent is taken from the shadow and the next
 * activity is built from it by hand. viewWithText is also used by the other screen tests.
 */
package puzi.compa.saw.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import puzi.compatwo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseActivityTest {

    static View viewWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is case-insensitive on text that contains the search string, so the first such
        // view in tree order is returned. If there is none, get(0) throws and the test fails.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    // Title and one square thumbnail per picture of the category, SVGs cached as PNG
    static void assertShowsCategory(ChooseActivity activity, String category) throws Exception {
        assertEquals(category, ((TextView) activity.findViewById(R.id.categoriesTv)).getText().toString());
        RecyclerView rvPics = activity.findViewById(R.id.rv_pics);
        String[] files = activity.getAssets().list(category);
        // RecyclerView only attaches the rows it has laid out, so this holds only while every
        // thumbnail fits on the test screen.
        assertEquals(files.length, rvPics.getChildCount());
        for (int i = 0; i < files.length; i++) {
            ImageView thumbnail = rvPics.getChildAt(i).findViewById(R.id.thumbnailImageView);
            assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
            assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
            if (files[i].endsWith(".svg")) {
                // An SVG asset must have been rendered and stored under the external cache
                // directory as category/file.
                assertTrue(new File(activity.getExternalCacheDir(), category + "/" + files[i]).exists());
            }
        }
    }

    @Test
    public void launcherShowsFirstCategory() throws Exception {
        Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("puzi.compatwo");
        // Confirms the manifest's launcher is ChooseActivity, which the test below relies on.
        assertEquals(ChooseActivity.class.getName(), launchIntent.getComponent().getClassName());

        ChooseActivity activity = Robolectric.buildActivity(ChooseActivity.class, launchIntent).setup().get();

        assertShowsCategory(activity, "Plants");
    }

    @Test
    public void categoryListOpensChosenCategory() throws Exception {
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        // The tap does not open the list directly; the intent it produced is replayed into
        // CategoryActivity.
        viewWithText(choose.getWindow().getDecorView(), "Categories").performClick();
        Intent categoryIntent = shadowOf(choose).getNextStartedActivity();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, categoryIntent).setup().get();

        ListView listView = categories.findViewById(R.id.categoryListView);
        // The list must hold exactly ten categories.
        assertEquals(10, listView.getCount());
        viewWithText(listView, "Music").performClick();

        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Music", intent.getStringExtra("SELECTED_CATEGORY"));
        assertShowsCategory(Robolectric.buildActivity(ChooseActivity.class, intent).setup().get(), "Music");
    }
}
