package puzi.compa.saw.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;

import puzi.compa.saw.adapter.ImageViewRecyclerViewAdapter;
import puzi.compa.saw.view.GridSpacingItemDecoration;
import puzi.compatwo.R;

/**
 * Shows the thumbnails of one category in a three-column grid. Tapping one starts GameActivity
 * with that picture.
 */
public class ChooseActivity extends AppCompatActivity implements ImageViewRecyclerViewAdapter.ImageLoader {
    // region ============================================ Static members
    private static final int
            CHOOSER_SPAN_COUNT = 3;
    // endregion

    // region ============================================ Members
    // Activity Context
    Context context;
    // Intent values
    String category; // Image categories
    private String[] imagePaths; // Image file paths of the category
    private int screenWidth=0;
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        // Check intent for image category
        category = getIntent().getStringExtra(
                "SELECTED_CATEGORY"
        );
        // If no category given, use the first one
        if (category == null) {
            category = PictureUtil.categories[0];
        }

        // Set Title of the categories
        TextView cTitle = findViewById(R.id.categoriesTv);
        // Only the first character is capitalized, so the category name must not be empty.
        cTitle.setText(category.substring(0,1).toUpperCase()+category.substring(1));

        context=this;
        screenWidth= getResources().getDisplayMetrics().widthPixels;

        // Load picture paths of the category
        try {
            // If loading fails, the error is only printed and the grid is never set up.
            imagePaths = PictureUtil.getRandomPictures(context,category);

            // Init recycle view
            initRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();

    }

    private void initRecyclerView() {
        RecyclerView rvPics = findViewById(R.id.rv_pics);

        ImageViewRecyclerViewAdapter imageViewRecyclerViewAdapter =
                new ImageViewRecyclerViewAdapter(this,
                    imagePaths, //Use the list of picture paths
                    R.layout.choose_pic_item, //layout of each tab in the recycle view
                    this);
        imageViewRecyclerViewAdapter.setOnItemClickListener((view, position)->{
            startGameWithPicture(position);
        });

        rvPics.setAdapter(imageViewRecyclerViewAdapter);
        rvPics.setLayoutManager(new GridLayoutManager(this, CHOOSER_SPAN_COUNT));

        rvPics.addItemDecoration(new GridSpacingItemDecoration(
                this,
                R.dimen.brick_divider_width,
                CHOOSER_SPAN_COUNT // total number of columns
        ));
    }

    // Interface function
    // Callback to bind data from the recycle view
    // Build a bitmap of thumbnail based on the recycle view preferences
    @Override
    public void onloadImage(ImageViewRecyclerViewAdapter.ViewHolder holder, int position) {
        try {
            // With a 1080 px wide screen each thumbnail is 216 px wide.
            int thumbWidth = screenWidth/5; //size of the thumbnail in the recycle view
            Bitmap bitmap = PictureUtil.getThumbnailBitmapFromImageFile( context,
                    imagePaths[position],
                    thumbWidth
                    );
            holder.thumbnailImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Interface function
    // Handles back press
    @Override
    public void onBackPressed() {
        // Ignore the back press
    }



    private void startGameWithPicture(int position) {
        // Start the game with the chosen picture
        String currentImageFullFilename = imagePaths[position];


        try {
            // Before creating the new activity, force garbage collection, so as to maximize the free memory
            System.gc();

            // Get image to bigger size in full scale
            int bigImageWidth = screenWidth;

            // For these two categories the picture is decoded at half the screen width and then
            // stretched to a square. With a 1080 px screen it decodes at 540 and becomes
            // 1065×1065, so the aspect ratio is not kept.
            if( category.equals("Gold and Silver")
                    || category.equals("Rainbow") ) {
                bigImageWidth = screenWidth/2;
            }
            Bitmap b = PictureUtil.getLargeBitmapFromImageFile(this, currentImageFullFilename, bigImageWidth);

            if( category.equals("Gold and Silver")
                    || category.equals("Rainbow") ) {
                b = Bitmap.createScaledBitmap(b,screenWidth-15,screenWidth-15,false);
            }

            // The whole bitmap is encoded as PNG and sent as bytes in "CHOSEN_PICTURE", along with
            // its path and category. PNG ignores the quality value of 100.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            Intent intent = new Intent();
            intent.putExtra("CHOSEN_PICTURE", byteArray);
            intent.putExtra("imgPath", currentImageFullFilename);
            intent.putExtra("SELECTED_CATEGORY", category);

            intent.setClassName(this, GameActivity.class.getName());
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the category list on top of this screen.
     */
    public void changeCategoriesOnClick(View v) {
        // Open the category list
        System.gc();
        Intent intent = new Intent();

        intent.setClassName(this, CategoryActivity.class.getName());
        startActivity(intent);
    }

    /**
     * Opens the background options on top of this screen.
     */
    public void optionsOnClick(View v) {
        System.gc();
        Intent intent = new Intent();

        intent.setClassName(this, OptionsActivity.class.getName());
        startActivity(intent);
    }

}
