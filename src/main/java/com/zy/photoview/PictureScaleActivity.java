/*
 * Shows a horizontal, one-page-at-a-time RecyclerView of pictures and videos built from the intent
 * extras, and turns taps on the action bar into local broadcasts for other screens to act on.
 * onCreate fills the list from either extra form, opens at the requested page and keeps current in
 * step with the page the snap helper settles on. send reads current to pick the item it reports.
 * Videos are released when the settled page changes and in onPause.
 */
package com.zy.photoview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.photoview.adapter.PictureScaleRecycleAdapter;
import com.zy.photoview.been.ImageScaleData;
import com.zy.photoview.util.PhotoViewImageLoadGlide;

import java.util.ArrayList;

/**
 * Full-screen pages of pictures and videos. Extras: "data" = JSON list of ImageScaleData (or an
 * ArrayList of picture URLs), "position" = the page to open (String), "showOps" = show the bar
 * (WeChat friend, Moments, download) and "allowDelete" = add delete to it. A bar tap sends local
 * broadcast "com.zy.photoview" with int type 0-3, imageUrl and id of the current page; delete also
 * closes the viewer.
 */
public class PictureScaleActivity extends Activity {

    /**
     * Pages in adapter order, filled once in onCreate and handed to the adapter.
     */
    private final ArrayList<ImageScaleData> list = new ArrayList<>();
    /**
     * Index of the page last settled on; it decides which item send reports.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.picture_scale_activity);
        PhotoViewImageLoadGlide.getInstance().setContext(getApplicationContext());
        // A start without extras is treated as empty extras: an empty list at page 0 with the bar
        // hidden.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Object data = extras.get("data");
        if (data instanceof String) {
            ArrayList<ImageScaleData> items = new Gson().fromJson((String) data, new TypeToken<ArrayList<ImageScaleData>>() {
            }.getType());
            list.addAll(items);
        } else if (data instanceof ArrayList) {
            // A plain list is taken as picture URLs only, so id and type stay 0 and download
            // reports the picture URL.
            for (Object url : (ArrayList<?>) data) {
                ImageScaleData item = new ImageScaleData();
                item.setImageUrl(String.valueOf(url));
                list.add(item);
            }
        }
        String position = extras.getString("position");
        // The position arrives as a decimal string; for example "2" opens the third page. Only
        // send checks it against the list size.
        current = position == null ? 0 : Integer.parseInt(position);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.scaleRecycleView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new PictureScaleRecycleAdapter(this, list));
        layoutManager.scrollToPosition(current);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View page = snapHelper.findSnapView(layoutManager);
                // Acts only once scrolling stops on a different page, so a drag back to the same
                // page leaves its video alone.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page != null && layoutManager.getPosition(page) != current) {
                    current = layoutManager.getPosition(page);
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });

        findViewById(R.id.scaleOpsLinear).setVisibility(extras.getBoolean("showOps") ? View.VISIBLE : View.GONE);
        findViewById(R.id.scaleDeleteText).setVisibility(extras.getBoolean("allowDelete") ? View.VISIBLE : View.GONE);
        // Each button's index here becomes the type passed to send, so reordering the array
        // changes what receivers are told.
        int[] ids = {R.id.scaleWxText, R.id.scaleCircleText, R.id.scaleDownloadText, R.id.scaleDeleteText};
        for (int i = 0; i < ids.length; i++) {
            final int type = i;
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(type);
                }
            });
        }
    }

    /**
     * type 0 WeChat friend, 1 Moments, 2 download (a video page downloads the video), 3 delete.
     */
    private void send(int type) {
        // With an empty list or an out-of-range page, nothing is broadcast.
        if (current < 0 || current >= list.size()) {
            return;
        }
        ImageScaleData item = list.get(current);
        Intent intent = new Intent("com.zy.photoview");
        intent.putExtra("type", type);
        intent.putExtra("imageUrl", type == 2 && item.getType() != 0 ? item.getVideoUrl() : item.getImageUrl());
        // The id goes out as text, so pages built from a URL list report "0".
        intent.putExtra("id", String.valueOf(item.getId()));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if (type == 3) {
            // Delete closes the viewer right after the broadcast and leaves the deletion itself to
            // the receiver.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress returns true when the player handled Back itself; the activity
        // then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
