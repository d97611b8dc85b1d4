/*
 * Checks PictureUtil and Background against the bundled assets, with native graphics so bitmaps
 * hold real pixels. One test requires getRandomPictures to return every asset of each category
 * exactly once, as category/file paths, with a Number picture first in Other. The other test sets
 * OptionData's static background fields, then checks the SVG text Background produces and the
 * bitmap PictureUtil renders from it.
 */
package puzi.compa.saw.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.caverock.androidsvg.SVG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import puzi.compa.saw.data.OptionData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void randomPicturesListEveryPictureWithNumberFirst() throws Exception {
        for (String category : PictureUtil.categories) {
            String[] expected = context.getAssets().list(category);
            // The category name is the assertion message, so a failure says which folder has fewer
            // than two pictures.
            assertTrue(category, expected.length >= 2);
            for (int i = 0; i < expected.length; i++) {
                expected[i] = category + "/" + expected[i];
            }
            String[] pictures = PictureUtil.getRandomPictures(context, category);
            if (category.equals("Other")) {
                assertTrue(pictures[0], pictures[0].contains("Number"));
            }
            // Both arrays are sorted, so only their contents are compared, not the random order.
            Arrays.sort(expected);
            Arrays.sort(pictures);
            assertArrayEquals(expected, pictures);
        }
    }

    @Test
    public void backgroundIsDrawnBehindSvgShape() throws Exception {
        OptionData.selectedBgColor1 = Color.RED;
        OptionData.selectedBackgroundType = OptionData.Solid_Color;
        String xml = new Background().getSvgXml(context, "Plants/Circle.svg");

        assertTrue(xml.startsWith("<?xml"));
        int rect = xml.indexOf("<rect");
        // SVG paints in document order, so a rect between the svg tag and the circle is drawn
        // behind the shape.
        assertTrue(xml.indexOf("<svg") < rect && rect < xml.indexOf("<circle"));
        assertTrue(xml.contains("fill=\"#ff0000\""));

        // The checks below take the corner pixel as background and the centre pixel as the
        // circle's fill.
        Bitmap large = PictureUtil.getLargeBitmapFromImageFile(context, "Plants/Circle.svg", 115);
        assertEquals(100, large.getWidth());
        assertEquals(Color.RED, large.getPixel(2, 2));
        assertEquals(Color.parseColor("#2E8B57"), large.getPixel(50, 50));

        OptionData.selectedBackgroundType = OptionData.Two_Color_Gradient;
        assertTrue(new Background().getSvgXml(context, "Plants/Circle.svg")
                .contains("<rect width=\"100%\" height=\"100%\"  fill=\"url(#Two_Color_Gradient)\""));
        OptionData.selectedBackgroundType = OptionData.Nothing;
        // With Nothing as the background type, the XML must still parse and keep its viewBox.
        assertNotNull(SVG.getFromString(new Background().getSvgXml(context, "Plants/Circle.svg"))
                .getDocumentViewBox());
    }
}
