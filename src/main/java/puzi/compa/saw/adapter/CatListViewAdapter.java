/*
 * Shows each category name in the platform's one-line text row. A tap on a row is passed by
 * reflection to onClickCallback(int) on the adapter's context, with the row's position, so the
 * hosting screen handles the choice itself.
 */
package puzi.compa.saw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

/**
 * One row per category name. Tapping a row calls the context's onClickCallback(int) with the
 * row's index.
 */
public class CatListViewAdapter extends ArrayAdapter<String> {

    public CatListViewAdapter(Context _context, String[] _categories) {
        super(_context, android.R.layout.simple_list_item_1, _categories);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // The listener is set on every call because convertView rows are recycled, and a reused
        // row must report its current position, not the one it was first built for.
        row.setOnClickListener(v -> ReflectHelper.invokeMethodIfExists("onClickCallback", getContext(),
                new Class[]{int.class}, new Object[]{position}));
        return row;
    }
}
