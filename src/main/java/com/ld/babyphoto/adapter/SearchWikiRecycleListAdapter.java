/*
 * Lists encyclopedia search results as cards with a title, marks, view count and a rounded
 * thumbnail sized from the screen width. Tapping a card opens the wiki detail screen for the
 * item's id and logs an analytics event. reloadListView adds results page by page.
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
import com.ld.babyphoto.been.search.wiki.Baike;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.wiki.WikiDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 百科
 */

public class SearchWikiRecycleListAdapter extends BaseQuickAdapter<Baike, BaseViewHolder> {

    private ArrayList<Baike> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public SearchWikiRecycleListAdapter(Context context, AppContext ac, int layoutResId, ArrayList<Baike> list, AdapterInter callBack) {
        super(layoutResId, list);
        this.list = list;
        this.context = context;
        this.appContext = ac;
        this.callBack = callBack;

        // The thumbnail is a third of the screen wide and 0.6 of that tall, so a 1080 px screen
        // gives 360 by 216. Field initializers run before this constructor body, so their zeros
        // are overwritten here.
        width = JUtils.getScreenWidth() / 3;
        height = (int) (width * 0.6f);

    }

    private int width = 0;
    private int height = 0;

    @Override
    public void convert(BaseViewHolder helper, Baike item) {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        helper.setText(R.id.titleText, item.getTitle() + "");
        helper.setText(R.id.timeText, item.getMarks());
        helper.setText(R.id.lookNumText, item.getHit() + "次浏览");

        ImageView imageView = helper.getView(R.id.image);
        // The layout params are set on every bind so each thumbnail has the same fixed size, and
        // the image is requested at exactly that size with a corner radius of 3.
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        ImageLoadGlide.loadImageRadiusWidthAndHeight(URLDecoder.decode(item.getPic()), imageView, 3, width, height);
        // The item id is stored as the tag, and one shared listener reads it back on click.
        helper.getView(R.id.rootLinear).setTag(item.getId());
        helper.getView(R.id.rootLinear).setOnClickListener(click);
        if (callBack != null)
            callBack.setPosition(helper.getAdapterPosition());
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only clicks on the root container act; any other view id is ignored.
            switch (v.getId()) {
                case R.id.rootLinear:
                    appContext.startActivity(WikiDetailActivity.class, context, v.getTag().toString());
                    MobclickAgent.onEvent(context, "searchPress", "聚合搜索页面-百科列表item点击");
                    break;
            }

        }
    };

    /**
     * Page 0 replaces the results and redraws. Later pages append and notify just the new range,
     * offset by the header count because adapter positions include headers.
     */
    public void reloadListView(int page, ArrayList<Baike> list) {
        int startPosition = 0;
        if (page == 0) {
            this.list.clear();
        } else {
            startPosition = this.list.size() + getHeaderLayoutCount();
        }
        this.list.addAll(list);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, list.size());
        }

    }

}
