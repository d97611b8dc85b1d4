/*
 * RecyclerView adapter with one row per image path; it inflates the given item layout for each
 * row. Binding hands each holder and position back to ChooseActivity, which loads the thumbnail. A
 * click listener, if one is set, receives the clicked view and the holder's position.
 */
package puzi.compa.saw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import puzi.compa.saw.main.ChooseActivity;
import puzi.compatwo.R;

public class ImageViewRecyclerViewAdapter
        extends RecyclerView.Adapter<ImageViewRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private String[] mImagePaths;
    private int mLayoutId;
    private ChooseActivity mActivity;
    private OnItemClickListener mOnItemClickListener;

    public ImageViewRecyclerViewAdapter(Context _context, String[] _paths, int _recyclerViewItemLayoutId, ChooseActivity _activity) {
        mContext = _context;
        mImagePaths = _paths;
        mLayoutId = _recyclerViewItemLayoutId;
        mActivity = _activity;
    }

    public void setOnItemClickListener(OnItemClickListener _listener) {
        mOnItemClickListener = _listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(mLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is read at bind time, so one set after a row is bound only reaches rows
        // bound later.
        if(mOnItemClickListener != null) {
            // getLayoutPosition is read when the click happens, not when the row is bound, so the
            // index reported follows later moves.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, holder.getLayoutPosition()));
        }

        // The adapter only counts mImagePaths; loading the picture is left to the activity.
        mActivity.onloadImage(holder, position);
    }

    @Override
    public int getItemCount() {
        return mImagePaths.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each item layout needs a view with this id, otherwise findViewById returns null
            // here.
            thumbnailImageView = itemView.findViewById(R.id.thumbnailImageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The adapter calls ChooseActivity.onloadImage directly rather than through this interface.
     */
    public interface ImageLoader {
        void onloadImage(final ViewHolder holder, int position);
    }
}
