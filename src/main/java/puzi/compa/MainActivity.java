/*
 * Activity whose creation only defers to the AppCompat base class, setting no content view of its
 * own.
 */
package puzi.compa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    int temp=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
