/*
 * Shows short messages to the user as toasts or as an alert dialog with a title.
 */
package puzi.compa.saw.util;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class UiUtils {

    /**
     * longShow picks LENGTH_LONG when true and LENGTH_SHORT otherwise; the two-argument overload
     * is always short.
     */
    public static void toast(Context ctx, String msg, boolean longShow){
        Toast.makeText(ctx, msg, longShow?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context ctx, String msg){
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }


    public static void dialog(Context ctx, String title, String text) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(text).show();
    }
}
