/*
 * Fragment that shows a Bitmap, supplied through newInstance, in the image view of the
 * fragment_win layout.
 */
package puzi.compa.saw.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import puzi.compatwo.R;

public class WinFragment extends Fragment {
    Bitmap bitmap;
    public static WinFragment newInstance(Bitmap _bitmap) {
        WinFragment result = new WinFragment();
        // The bitmap is kept in a field, not in the arguments, so an instance built with the empty
        // constructor has a null bitmap and shows no image.
        result.bitmap = _bitmap;

        return result;
    }

    /**
     * Public no-argument constructor, which the system uses when it recreates fragments.
     */
    public WinFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_win, container, false);

        ImageView iv = root.findViewById(R.id.iv_image);
        iv.setImageBitmap(bitmap);

        return root;
    }
}
