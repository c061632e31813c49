/*
 * Drives the left-hand category column of the wiki screen from a list of All items. One position
 * is highlighted pink and the rest are drawn grey on white. Tapping a row reports its position and
 * item id to WikiActivity.CallBack, moves the highlight there, redraws every row, and logs an
 * analytics event with the row's text.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.wiki.All;
import com.ld.babyphoto.ui.wiki.WikiActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WikiLeftListAdapter extends BaseAdapter {

    private List<All> list;
    private LayoutInflater inflater = null;
    private AppContext appContext;
    private Context context;
    private WikiActivity.CallBack callBack;
    /**
     * Starts at 3, so the fourth row is highlighted before any tap; with fewer than four rows none
     * is.
     */
    private int selectPosition = 3;


    public WikiLeftListAdapter(List<All> list, Context context, AppContext appContext,WikiActivity.CallBack callBack) {

        this.list = list;
        this.appContext = appContext;
        this.context = context;
        this.callBack = callBack;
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
        final ViewHolder viewHolder;
        // Inflates and caches views only for a new row; a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.wiki_left_item, parent, false);
            viewHolder.leftColorLineText = (TextView) convertView.findViewById(R.id.leftColorLineText);
            viewHolder.leftText = (TextView) convertView.findViewById(R.id.leftText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set colour and background because a recycled view may still carry the
        // highlight from another position.
        if(selectPosition == position){
            viewHolder.leftColorLineText.setBackgroundColor(context.getResources().getColor(R.color.text_pink));
            viewHolder.leftText.setTextColor(context.getResources().getColor(R.color.text_pink));
        }else{
            viewHolder.leftColorLineText.setBackgroundColor(Color.WHITE);
            viewHolder.leftText.setTextColor(context.getResources().getColor(R.color.grey_929292));
        }
        viewHolder.leftText.setText(list.get(position).getName());
        // Position goes in the plain tag and the item id under id_temp; the listener parses both
        // back with Integer.parseInt.
        viewHolder.leftText.setTag(position);
        viewHolder.leftText.setTag(R.id.id_temp, list.get(position).getId());
        viewHolder.leftText.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * flag 0 replaces the items and any other flag appends; selectPosition is kept, so the
     * highlight stays at the same index after a reload.
     */
    public void reloadListView(int flag, List<All> list) {
        if(flag == 0){
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    private View.OnClickListener onClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The callback is told first, then the highlight moves and the list redraws.
            callBack.getPosition(Integer.parseInt(v.getTag().toString()),Integer.parseInt(v.getTag(R.id.id_temp).toString()));
            selectPosition = Integer.parseInt(v.getTag().toString());
            notifyDataSetChanged();
            MobclickAgent.onEvent(context,"wikiOneLevel",((TextView)v).getText().toString());
        }
    };

    class ViewHolder {
        private TextView leftColorLineText;
        private TextView leftText;
    }

}
