/*
 * Binds wiki article Datum items into rows showing title, marks and view count, with a rounded
 * image sized from the screen width. Each row's root view carries the item id as a tag, and the
 * shared click listener opens the detail screen with that id and logs an analytics event.
 * reloadListView edits the list shared with the base adapter.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.wiki.wikiList.Datum;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.wiki.WikiDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

public class WikiListRecycleListAdapter extends BaseQuickAdapter<Datum, BaseViewHolder>{

    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;
    private ArrayList<Datum> list;
    private int width = 0;
    private int height = 0;

    public WikiListRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Datum> data, AdapterInter callBack) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        // Sized once here for all rows: on a 1080-pixel-wide screen the image is 360 by 216.
        width = JUtils.getScreenWidth() / 3;
        height = (int) (width * 0.6f);
    }

    @Override
    public void convert(BaseViewHolder helper, Datum item) {
        helper.setText(R.id.titleText,item.getTitle()+"");
        helper.setText(R.id.timeText,item.getMarks());
        helper.setText(R.id.lookNumText,item.getHit()+"次浏览");

        ImageView imageView = helper.getView(R.id.image);
        // The view gets the same size that is requested from the loader, so the corner radius of 3
        // applies to an image that fills the view.
        imageView.getLayoutParams().width=width;
        imageView.getLayoutParams().height=height;
        ImageLoadGlide.loadImageRadiusWidthAndHeight(URLDecoder.decode(item.getPic()),imageView,3,width,height);

        helper.getView(R.id.rootLinear).setTag(item.getId());
        helper.getView(R.id.rootLinear).setOnClickListener(click);

        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    /**
     * flag 0 replaces and redraws. Otherwise the insert range starts at the old size plus the
     * header count, taken before addAll: with 20 items and no header, appending 10 notifies 10
     * inserts at 20.
     */
    public void reloadListView(int flag, ArrayList<Datum> list) {
        int count = 0;
        if(flag == 0){
            this.list.clear();
        }else{
            count = this.list.size()+getHeaderViewsCount();
        }
        this.list.addAll(list);
        if(flag == 0){
            notifyDataSetChanged();
        }else{
            notifyItemRangeInserted(count, list.size());
        }
    }

    private View.OnClickListener click = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.rootLinear:
                    // The id is sent as the only string.
                    appContext.startActivity(WikiDetailActivity.class,context,new String[]{v.getTag().toString()});
                    MobclickAgent.onEvent(context,"wikiListPress");
                    break;
            }
        }
    };

}
