/*
 * Shows one asset picture, named by the "imgPath" intent extra, in a zoomable image view, rendered
 * at three times the screen width.
 */
package puzi.compa.saw.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.zoom.ZoomImageView;

import puzi.compatwo.R;

public class ZoomViewActivty extends AppCompatActivity {

    /**
     * Counts creations across the whole process; the hint toast appears while it is 0 to 3, so
     * only on the first four openings.
     */
    static int counter = 0;

    ZoomImageView zoomImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_view_activty);
        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;



        zoomImageView = findViewById(R.id.zoomImageView1);

        String imgPath = this.getIntent().getStringExtra("imgPath");

        width = width * 3;

        try {
            Bitmap bitmap = PictureUtil.getLargeBitmapFromImageFile(this, imgPath, width);
            zoomImageView.setImageBitmap(bitmap);

            if (counter++ < 4) {
                Toast.makeText(this, "Two Fingers Zoom is enable", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
