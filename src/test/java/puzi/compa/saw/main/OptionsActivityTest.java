/*
 * Opens OptionsActivity the way a user does, from the Options entry on the launcher screen, after
 * resetting the static OptionData fields. The tests drive the background-type spinner and the
 * colour picker dialog. They check both OptionData and the colour patch in the layout, to show
 * that colour 1 changes only when the dialog is confirmed and that the Nothing type turns the
 * colour buttons off.
 */
package puzi.compa.saw.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import puzi.compa.saw.data.OptionData;
import puzi.compatwo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    private OptionsActivity options;

    @Before
    public void openOptions() {
        // The fields are static, so they are reset before each test to keep results independent of
        // test order.
        OptionData.selectedBackgroundType = OptionData.Nothing;
        OptionData.selectedBgColor1 = 0xFFFFFFC1;
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        ChooseActivityTest.viewWithText(choose.getWindow().getDecorView(), "Options").performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        options = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
    }

    private void selectType(int type) {
        ((Spinner) options.findViewById(R.id.backgroundTypeSpinner)).setSelection(type);
        // Draining the main looper runs the spinner's selection callback before OptionData is
        // read.
        shadowOf(options.getMainLooper()).idle();
    }

    // Opens colour 1's picker, taps swatch 5 and closes with the given button; returns the swatch colour
    private int pickSwatch(int button) {
        options.findViewById(R.id.colorButton1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = findPicker(dialog.getWindow().getDecorView());
        // The dialog must offer at least six swatches for child 5 to exist.
        View swatch = picker.getChildAt(5);
        swatch.performClick();
        dialog.getButton(button).performClick();
        shadowOf(options.getMainLooper()).idle();
        // The colour is read from the swatch itself, so callers can compare it with what was
        // stored.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    /**
     * Depth-first search over the dialog's view tree: it returns the first ColorPickerView found,
     * or null if there is none.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        // The instanceof check stops the loop for leaf views, which have no children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int swatchColor() {
        return ((ColorDrawable) options.findViewById(R.id.colorTextView1).getBackground()).getColor();
    }

    @Test
    public void colourIsStoredOnOkOnly() {
        selectType(OptionData.Two_Color_Gradient);
        assertEquals(OptionData.Two_Color_Gradient, OptionData.selectedBackgroundType);

        int cancelled = pickSwatch(Dialog.BUTTON_NEGATIVE);
        // The chosen swatch must differ from the starting colour, or the cancel check below would
        // prove nothing.
        assertNotEquals(0xFFFFFFC1, cancelled);
        assertEquals(0xFFFFFFC1, OptionData.selectedBgColor1);
        // After Cancel, neither the stored colour nor the patch has changed.
        assertEquals(0xFFFFFFC1, swatchColor());

        int picked = pickSwatch(Dialog.BUTTON_POSITIVE);
        assertEquals(picked, OptionData.selectedBgColor1);
        assertEquals(picked, swatchColor());
    }

    @Test
    public void nothingDisablesColourButtons() {
        int[] buttons = {R.id.colorButton1, R.id.colorButton2, R.id.colorButton3};
        for (int id : buttons) {
            // The Nothing type set in openOptions starts with all three colour buttons disabled.
            assertFalse(options.findViewById(id).isEnabled());
        }
        selectType(OptionData.Solid_Color);
        for (int id : buttons) {
            assertTrue(options.findViewById(id).isEnabled());
        }
        selectType(OptionData.Nothing);
        for (int id : buttons) {
            assertFalse(options.findViewById(id).isEnabled());
        }
    }
}
