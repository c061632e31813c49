/*
 * Binds a list of ImageScaleData items to pages inflated from photo_scale_item. A type of 0 shows
 * a zoomable PhotoView loaded through the shared Glide helper, and any other type shows a video
 * player with a Glide-loaded thumbnail. The description view appears only when the text is
 * non-empty. The adapter keeps the caller's list object itself, and reloadListView changes it in
 * place: page 0 replaces the contents, later pages append, then everything is refreshed.
 */
package com.zy.photoview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zy.photoview.R;
import com.zy.photoview.been.ImageScaleData;
import com.zy.photoview.util.PhotoViewImageLoadGlide;
import com.zy.photoview.util.PhotoViewStringUtils;

import java.util.ArrayList;

public class PictureScaleRecycleAdapter extends RecyclerView.Adapter<PictureScaleRecycleAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        public final PhotoView photoView;
        public final JZVideoPlayerStandard videoView;
        public final TextView descText;

        public Holder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photoView);
            descText = itemView.findViewById(R.id.descText);
            videoView = (JZVideoPlayerStandard) itemView.findViewById(R.id.videoView);
            // Runs once per holder when it is created, so every recycled page already has the
            // PhotoView enabled before any bind.
            photoView.enable();
        }
    }

    private ArrayList<ImageScaleData> list;
    private Context context;

    public PictureScaleRecycleAdapter(Context context, ArrayList<ImageScaleData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(PictureScaleRecycleAdapter.Holder holder, int position) {
        // Each branch sets the visibility of both views because holders are recycled and would
        // otherwise keep the previous item's image-or-video state.
        if (list.get(position).getType() == 0) {
            holder.photoView.setVisibility(View.VISIBLE);
            holder.videoView.setVisibility(View.GONE);
            // loadImage is static and uses PhotoViewImageLoadGlide's static context, so setContext
            // must have run before binding; an empty URL returns without loading, and the view
            // keeps whatever it showed before.
            PhotoViewImageLoadGlide.getInstance().loadImage(list.get(position).getImageUrl(),holder.photoView);
        } else {
            holder.photoView.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.VISIBLE);
            // Video and thumbnail URLs are URL-decoded before use, while the image branch above
            // passes its URL unchanged.
            holder.videoView.setUp(PhotoViewStringUtils.getURLDecoder(list.get(position).getVideoUrl()), 0, "");
            Glide
                    .with(context).load(PhotoViewStringUtils.getURLDecoder(list.get(position).getImageUrl()))
                    .override(800, 800)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.videoView.thumbImageView);
        }
        // Visibility is set in both cases for the same recycling reason as the image/video switch.
        if (PhotoViewStringUtils.isEmpty(list.get(position).getDesc())) {
            holder.descText.setVisibility(View.GONE);
        }else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(list.get(position).getDesc());
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_scale_item, parent, false);
        return new Holder(inflate);
    }

    /**
     * Because this.list is the same object given to the constructor, the caller's list also sees
     * the clear and the appended items.
     */
    public void reloadListView(int page, ArrayList<ImageScaleData> list) {
        if (page == 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

}
