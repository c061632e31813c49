/*
 * Gives list adapters a per-row holder. get() inflates the layout only when there is no row to
 * recycle; otherwise it takes the holder back out of the recycled row's tag and updates only the
 * position. Child lookups go through getView, which caches each view it finds by id. The setters
 * cast the cached view, set a value and return the holder, so calls can be chained.
 */
package com.melvozo.select.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Row holder for CommonAdapter: inflates the item layout once, keeps itself in the row's tag and
 * caches the child views it has looked up.
 */
public class ViewHolder {
    /**
     * Keyed by view id. A lookup that finds nothing is stored as null, so it is searched again
     * next time.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() relies on this tag to recover the holder from a recycled row.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The recycled row keeps its cached child views; only the position changes.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * Loads a local file (or any path Glide takes) into the image view, cropped to fill the cell.
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        Glide.with(mContext).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into((ImageView) getView(viewId));
        return this;
    }

    public int getPosition() {
        return mPosition;
    }
}
