/*
 * Lists the picture categories. The list adapter calls back onClickCallback with the tapped row's
 * index, which opens the picture chooser for that category name.
 */
package puzi.compa.saw.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import puzi.compa.saw.adapter.CatListViewAdapter;
import puzi.compatwo.R;

public class CategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        ListView listView = findViewById(R.id.categoryListView);
        CatListViewAdapter adapter = new CatListViewAdapter(this, categories);
        listView.setAdapter(adapter);

    }

    /**
     * The same array as PictureUtil's, so the row indexes the adapter reports map straight onto
     * these names.
     */
    public static final String[] categories = puzi.compa.saw.main.PictureUtil.categories;

    // Called from ListView Adapter
    // Start Choose Image Activity
    public void onClickCallback(final int index){
        Intent intent = new Intent(this, ChooseActivity.class);
        intent.putExtra("SELECTED_CATEGORY", categories[index]);
        startActivity(intent);
    }

}
