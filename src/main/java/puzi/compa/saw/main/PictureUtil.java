/*
 * Lists picture assets and turns them into bitmaps for thumbnails and for the zoom view.
 * getRandomPictures collects the .svg, .png and .jpg names in an asset folder, shuffles them and
 * moves a name containing "Number" to the front. SVG thumbnails are rendered on white and cached
 * as PNG files under the external cache directory, so later calls decode the cached file instead.
 * Large bitmaps render an SVG either straight from the asset or from XML built by the shared
 * Background instance, depending on the background type in OptionData.
 */
package puzi.compa.saw.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import puzi.compa.saw.data.OptionData;
import puzi.compa.saw.util.MyLog;

public class PictureUtil {

    public static final String[] categories = {"Plants", "Holiday", "Electronics", "Gold and Silver", "Music", "Other", "Sports", "Weather", "Rainbow", "Line Art"};
    private static Background background = new Background();


    public static String[] getRandomPictures(Context context, String path) throws Exception {
        LinkedList<String> lst = new LinkedList<>();
        String[] files = context.getAssets().list(path);
        for (int i = 0; i < files.length; i++) {
            String fileNameWithPath = files[i];

            if (fileNameWithPath.endsWith(".svg") || fileNameWithPath.endsWith(".png") || fileNameWithPath.endsWith(".jpg")
                ) {
                // The listing returns bare names, so the folder is prefixed to give the asset path
                // that the bitmap methods open.
                lst.add(path + "/" + fileNameWithPath);
            }
        }

        String[] arr = createRandomOrderArray(lst);
        swapNumberPicturesToTop(arr);
        return arr;

    }

    /**
     * Each match is swapped into index 0, so with several matches the last one found ends up first
     * and the earlier ones move back into the array.
     */
    private static void swapNumberPicturesToTop(String[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].contains("Number")) {
                String s = arr[0];
                arr[0] = arr[i];
                arr[i] = s;
            }
        }
    }

    public static Bitmap getThumbnailBitmapFromImageFile(Context context, String path, int size) throws Exception {
        MyLog.d("getThumbnailBitmapFromImageFile", path);
        // The cache file mirrors the asset path under the external cache directory, and only SVG
        // results are written there, so PNG and JPG thumbnails are decoded from the asset on every
        // call.
        File cacheFile = new File(context.getExternalCacheDir(), path);
        if (cacheFile.exists()) {
            return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
        }

        Bitmap bitmap;
        if (!path.endsWith(".svg")) {
            InputStream inputStream = context.getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } else {

            SVG svg = SVG.getFromAsset(context.getAssets(), path);


            // The thumbnail is a size by size square; drawRGB fills it white before the SVG is
            // drawn on top.
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            Canvas bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawRGB(255, 255, 255);

            svg.renderToCanvas(bitmapCanvas);
        }

        // Cache rendered SVG thumbnails as PNG files
        if (!cacheFile.exists() && path.endsWith(".svg")) {
            File dir = cacheFile.getParentFile();
            if (!dir.exists()) {
                dir.mkdir();
            }
            OutputStream out = new BufferedOutputStream(new FileOutputStream(cacheFile));
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        }

        return bitmap;
    }

    public static Bitmap getLargeBitmapFromImageFile(Context context, String path, int size) throws Exception {
        Bitmap bitmap;

        // Trims 15 pixels from the requested edge; the zoom view passes three times the screen
        // width, so 1080 becomes 3240 and then 3225.
        size = size - 15;

        // Any path not ending in .jpg or .png is treated as SVG.
        if (!path.endsWith(".jpg") && !path.endsWith(".png")) {
            SVG svg;

            if (OptionData.selectedBackgroundType == OptionData.Nothing) {
                svg = SVG.getFromAsset(context.getAssets(), path);
            } else {
                String svgXML = background.getSvgXml(context, path);
                svg = SVG.getFromString(svgXML);
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            Canvas bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawRGB(255, 255, 255);

            svg.renderToCanvas(bitmapCanvas);

        } else {

            InputStream inputStream = context.getAssets().open(path);
            Bitmap orgBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();


            // Scales to an exact square without filtering, so a picture that is not square is
            // stretched.
            bitmap = Bitmap.createScaledBitmap(orgBitmap, size, size, false);
        }

        return bitmap;
    }

    private static String[] listToArr(LinkedList<String> lst) {
        String[] arr = new String[lst.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = lst.get(i);
        }

        return arr;
    }

    /**
     * Draws a random remaining element for each slot and removes it from lst, giving a shuffle of
     * the input and leaving the caller's list empty.
     */
    private static String[] createRandomOrderArray(LinkedList<String> lst) {
        String[] arr = new String[lst.size()];
        for (int i = 0; i < arr.length; i++) {
            int j = (int) (Math.random() * lst.size());

            arr[i] = lst.get(j);
            lst.remove(j);
        }

        return arr;
    }
}
