/*
 * Binds message entries to ListView rows and picks which text views to fill or hide using one
 * category code, typeFlag, which is fixed at construction. getView inflates a row once and caches
 * its child views in a ViewHolder stored as the row's tag. It then fills the name, time, avatar
 * and unread badge for each entry. The clickable container carries the entry id and the category
 * as keyed tags, and one shared listener reads them back to hide the badge and, for some
 * categories, post EventBus event 30 with the id. reloadListView adds a page of entries, clearing
 * the list first when the page is 0.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.message.messageCate.meMsgList.DataCateList;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息列表
 */

public class MeReplyListAdapter extends BaseAdapter {

    /**
     * Kept by reference and changed in place by reloadListView, so the caller's list object holds
     * the same entries.
     */
    private ArrayList<DataCateList> list;
    private LayoutInflater inflater = null;
    private Context context;
    private AppContext appContext;
    /**
     * Category code that drives both the row layout in getView and the event posted on click. For
     * codes outside the switch, getView leaves the hint and content views untouched.
     */
    private int typeFlag;

    public MeReplyListAdapter(ArrayList<DataCateList> list, Context context, AppContext ac, int typeFlag) {
        this.list = list;
        appContext = ac;
        this.context = context;
        this.typeFlag = typeFlag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a fresh row is inflated and searched with findViewById; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.me_msg_reply_list_item, parent, false);

            holder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            holder.hintText = (TextView) convertView.findViewById(R.id.hintText);
            holder.contentText = (TextView) convertView.findViewById(R.id.contentText);
            holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
            holder.tempText = (TextView) convertView.findViewById(R.id.tempText);
            holder.rel = (RelativeLayout) convertView.findViewById(R.id.rel);
            holder.countText = (TextView) convertView.findViewById(R.id.countText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Categories 2 and 4 show the text in hintText and hide contentText and tempText. Category
        // 9 uses hintText and hides only contentText. Categories 3 and 8 prefix contentText with a
        // fixed label, and 6 and 10 to 13 show the raw text in contentText. typeFlag never
        // changes, so a recycled row was already hidden the same way, and no branch restores
        // visibility.
        switch (typeFlag) {
            case 2:
                holder.hintText.setText(list.get(position).getContent());
                holder.contentText.setVisibility(View.GONE);
                holder.tempText.setVisibility(View.GONE);
                break;
            case 3:     //回复了帖子
                holder.contentText.setText("回复了你的帖子: " + list.get(position).getContent());
                break;
            case 4:
                holder.hintText.setText(list.get(position).getContent());
                holder.contentText.setVisibility(View.GONE);
                holder.tempText.setVisibility(View.GONE);
                break;
            case 6:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 8:     //关注的用户发布了新动态
                holder.contentText.setText("你关注的用户发布了新动态: " + list.get(position).getContent());
                break;
            case 9:
                holder.contentText.setVisibility(View.GONE);
                holder.hintText.setText(list.get(position).getContent());
                break;
            case 10:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 11:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 12:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 13:
                holder.contentText.setText(list.get(position).getContent());
                break;


        }
        // The logo value is URL-decoded before being loaded as a circular image. The one-argument
        // URLDecoder.decode uses the platform default charset.
        ImageLoadGlide.loadCircleImage(URLDecoder.decode(list.get(position).getLogo()), holder.headImage);
        holder.nameText.setText(list.get(position).getNickname());
        holder.timeText.setText(list.get(position).getTime());
        // State 0 means unread and shows the badge with the fixed count 1; any other state hides
        // it. The VISIBLE branch is needed because a recycled row may arrive with its badge
        // hidden.
        if (list.get(position).getState() != 0) {
            holder.countText.setVisibility(View.GONE);
        } else {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("1");
        }

        // The plain tag holds the target id: fuid for categories 4 and 6, and tid for every other
        // category.
        if (typeFlag == 4)
            holder.rel.setTag(list.get(position).getFuid());
        else if (typeFlag == 6)
            holder.rel.setTag(list.get(position).getFuid());
        else if (typeFlag == 9)
            holder.rel.setTag(list.get(position).getTid());
        else
            holder.rel.setTag(list.get(position).getTid());
        holder.rel.setTag(R.id.id_temp, list.get(position).getId());
        holder.rel.setTag(R.id.id_temp2, typeFlag);
        // A single listener serves every row and tells rows apart only through the tags set above.
        holder.rel.setOnClickListener(onClick);
        return convertView;
    }

    /**
     * Hides the badge on the tapped container at once but leaves the entry's state unchanged, so
     * the next bind shows the badge again if the state is still 0. For categories 2, 3, 4, 8 and
     * 11 it posts event 30 with the entry id as payload. For other categories it only hides the
     * badge.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.findViewById(R.id.countText).setVisibility(View.GONE);
            // The category was stored as a boxed Integer, so it is turned back into an int through
            // toString and parseInt for the switch.
            switch (Integer.parseInt(v.getTag(R.id.id_temp2).toString())) {
                case 2:
                    EventBus.getDefault().post(new MessageEvent<>(30, null, v.getTag(R.id.id_temp).toString()));
                    break;
                case 3:     //回复了帖子
                    EventBus.getDefault().post(new MessageEvent<>(30, null, v.getTag(R.id.id_temp).toString()));
                    break;
                case 4:
                    EventBus.getDefault().post(new MessageEvent<>(30, null, v.getTag(R.id.id_temp).toString()));
                    break;
                case 8:     //关注的用户发布了新动态
                    EventBus.getDefault().post(new MessageEvent<>(30, null, v.getTag(R.id.id_temp).toString()));
                    break;
                case 11:
                    EventBus.getDefault().post(new MessageEvent<>(30, null, v.getTag(R.id.id_temp).toString()));
                    break;
            }
        }
    };

    /**
     * Holds a row's child views so they are looked up once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        private TextView nameText, contentText, timeText, tempText, hintText, countText;
        private ImageView headImage;
        private RelativeLayout rel;
    }

    /**
     * Page 0 replaces the entries; any other page appends after the current ones, and the whole
     * list is redrawn either way. Example: with 20 entries shown, page 1 with 10 more gives 30
     * rows.
     */
    public void reloadListView(int page, ArrayList<DataCateList> list) {
        if (page == 0)
            this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

}
