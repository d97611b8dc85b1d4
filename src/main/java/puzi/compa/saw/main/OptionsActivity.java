/*
 * Lets the user choose a background type and three background colours, writing each choice
 * straight into the static fields of OptionData, which PictureUtil also reads. On creation the
 * three swatch views are painted from the stored colours and the spinner is set to the stored
 * type. Picking a spinner item stores its index and re-runs enableButton, which turns the colour
 * buttons off for the Nothing type. A colour button opens a picker whose OK button saves the
 * colour for its slot and repaints the matching swatch.
 */
package puzi.compa.saw.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import puzi.compa.saw.data.OptionData;
import puzi.compatwo.R;

public class OptionsActivity extends AppCompatActivity {

    Spinner backgroundTypeSpinner;

    /**
     * One button and one swatch view per colour slot, numbered 1 to 3 to match
     * OptionData.selectedBgColor1 to 3 and the slot number passed to setBgcolor.
     */
    Button colorButton1;
    Button colorButton2;
    Button colorButton3;

    TextView colorTextView1;
    TextView colorTextView2;
    TextView colorTextView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        colorTextView1 = findViewById(R.id.colorTextView1);
        colorTextView2 = findViewById(R.id.colorTextView2);
        colorTextView3 = findViewById(R.id.colorTextView3);

        colorButton1 = findViewById(R.id.colorButton1);
        colorButton2 = findViewById(R.id.colorButton2);
        colorButton3 = findViewById(R.id.colorButton3);

        colorTextView1.setBackgroundColor(OptionData.selectedBgColor1);
        colorTextView2.setBackgroundColor(OptionData.selectedBgColor2);
        colorTextView3.setBackgroundColor(OptionData.selectedBgColor3);

        // Runs before the spinner is set up, so the buttons' enabled state already matches the
        // stored background type when the screen first appears.
        enableButton();

        this.backgroundTypeSpinner = this.findViewById(R.id.backgroundTypeSpinner);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, OptionData.backgroundTypes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        backgroundTypeSpinner.setAdapter(arrayAdapter);
        // The stored type is used as a spinner position, so it must be a valid index into
        // OptionData.backgroundTypes.
        backgroundTypeSpinner.setSelection(OptionData.selectedBackgroundType);
        backgroundTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as it is, so it equals OptionData.Nothing only when the
                // order of backgroundTypes and that constant agree.
                OptionData.selectedBackgroundType = position;
                enableButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void enableButton() {
        // Nothing uses the SVG asset as it is (see PictureUtil.getLargeBitmapFromImageFile), so the
        // colour buttons do nothing useful there and are disabled.
        if (OptionData.selectedBackgroundType == OptionData.Nothing) {
            colorButton1.setEnabled(false);
            colorButton2.setEnabled(false);
            colorButton3.setEnabled(false);
        } else {
            colorButton1.setEnabled(true);
            colorButton2.setEnabled(true);
            colorButton3.setEnabled(true);
        }
    }

    public void colorButtonOnClick(View view) {

        // Dispatches on the clicked view's id; any other view falls through to default and nothing
        // happens.
        switch (view.getId()) {

            case R.id.colorButton1:
                showColorPickerDialog(OptionData.selectedBgColor1, colorTextView1, 1);
                break;

            case R.id.colorButton2:
                showColorPickerDialog(OptionData.selectedBgColor2, colorTextView2, 2);
                break;

            case R.id.colorButton3:
                showColorPickerDialog(OptionData.selectedBgColor3, colorTextView3, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a colour wheel preset to initialColor, and colorNo (1 to 3) picks the OptionData slot.
     * Only OK commits anything: the live selection listener and the cancel button are empty, so a
     * colour picked and then cancelled leaves both the stored value and the swatch unchanged.
     */
    private void showColorPickerDialog(int initialColor, TextView textView, int colorNo) {

        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose color")
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .lightnessSliderOnly()
                .setOnColorSelectedListener(selectedColor -> {
                })
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                    OptionData.setBgcolor(colorNo, selectedColor);
                    textView.setBackgroundColor(selectedColor);
                })
                .setNegativeButton("cancel", (dialog, which) -> {
                })
                .build()
                .show();
    }

    private void popup(String text) {
        new AlertDialog.Builder(OptionsActivity.this).setMessage(text).show();
    }

    /**
     * Nothing is saved here, because each change was already written to OptionData when it was
     * made.
     */
    public void okOnClick(View view) {
        finish();
    }

}
