/*
 * Binds message entries to RecyclerView rows through BaseQuickAdapter, using the same row layout
 * as the ListView message adapter. Each bind fills the name, content, time, circular avatar and
 * unread badge, and reports its position to an optional callback. Tapping a row marks the entry
 * read, opens the picture topic detail screen with its tid and sid, and posts EventBus event 80
 * with the entry id.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.message.messageCate.meMsgList.DataCateList;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.home.picture.PictureTopicDetailActivity;
import com.ld.babyphoto.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */

public class MsgRecycleListAdapter extends BaseQuickAdapter<DataCateList, BaseViewHolder> {

    /**
     * The same object is passed to the base constructor and kept here so reloadListView can clear
     * it and append to it in place.
     */
    private ArrayList<DataCateList> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public MsgRecycleListAdapter(Context context, AppContext ac, ArrayList<DataCateList> list, AdapterInter callBack) {
        super(R.layout.me_msg_reply_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = ac;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, DataCateList item) {
        // Each bound position is reported only when a callback was given; with null, binding goes
        // on without it.
        if (callBack != null)
            callBack.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.nameText, item.getNickname());
        helper.setText(R.id.contentText, item.getContent());
        helper.setText(R.id.timeText, item.getTime());
        ImageView headImage = helper.getView(R.id.headImage);
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()), headImage);
        TextView countText = helper.getView(R.id.countText);
        // State 0 means unread and shows a badge of 1. Setting VISIBLE explicitly matters because
        // holders are recycled.
        if (item.getState() != 0) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText("1");
        }

        RelativeLayout rel = helper.getView(R.id.rel);

        // The bound entry is stored as the tag, so the click handler changes and reads the exact
        // object shown in this row.
        rel.setTag(item);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.findViewById(R.id.countText).setVisibility(View.GONE);
                DataCateList info = (DataCateList) v.getTag();
                // The item is read from now on, so the badge stays hidden when the row is bound again.
                info.setState(1);
                // Both ids are turned into strings by concatenating them with an empty string,
                // because this startActivity call takes string extras.
                appContext.startActivity(PictureTopicDetailActivity.class, context, info.getTid() + "", info.getSid() + "");
                EventBus.getDefault().post(new MessageEvent<>(80, "", info.getId()));
            }
        });
    }

    /**
     * Page 0 replaces the data and redraws everything. A later page appends and announces only the
     * new range, offset by the header count because adapter positions include header rows.
     * Example: with one header and 20 entries, a page of 10 is inserted at positions 21 to 30.
     */
    public void reloadListView(int page, ArrayList<DataCateList> list) {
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
