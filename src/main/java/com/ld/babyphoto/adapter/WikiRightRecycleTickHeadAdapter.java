/*
 * Fills the right-hand wiki pane with rows of three cells, laying out each Second group's Third
 * items three to a row, with each group starting on a fresh row. getCount gives the total rows. On
 * bind, getFlag finds the group a row belongs to, getThirdPosition finds the index of its first
 * item in that group, and show fills the three cells, hiding those past the group's end. Each cell
 * carries oneId, the group id, the item id and the item name as tags, which the click listener
 * turns into WikiListActivity extras and an analytics event.
 */
package com.ld.babyphoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.wiki.Second;
import com.ld.babyphoto.been.wiki.Third;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.wiki.WikiListActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.List;

public class WikiRightRecycleTickHeadAdapter extends RecyclerView.Adapter<WikiRightRecycleTickHeadAdapter.ViewHolder> {

    private Context context;
    private List<Second> list;
    private AppContext appContext;
    /**
     * Set only by reloadListView, written on every cell, then sent as key0.
     */
    private int oneId;

    public WikiRightRecycleTickHeadAdapter(List<Second> list, Context context, AppContext appContext) {
        this.context = context;
        this.list = list;
        this.appContext = appContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiki_right_recycle_tick_head_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example with groups of 4, 3 and 5 items (2, 1 and 2 rows): position 3 maps to group 2
        // starting at item 0, and position 4 to group 2 starting at item 3.
        int flag = getFlag(position);
        Second secondDataInfo = list.get(flag);
        List<Third> listInfo = secondDataInfo.getThird();
        // The same start index is recomputed for each of the three cells; pos picks which cell
        // show fills.
        for (int i = 0; i < 3; i++) {
            show(i, getThirdPosition(position, flag), holder, listInfo, secondDataInfo.getId());
        }
    }

    // Index of the first third-level item shown in this row of the given group.
    public int getThirdPosition(int position,int flag){
        int three_start_position = 0;
        if(flag==0){
            // The first group needs no offset: row 1 starts at item 3.
            three_start_position = position*3;
        }else{
            int allCount = 0;
            // Adds the row counts of every earlier group, from flag-1 down to 0, so the row's
            // offset inside its own group is position minus that sum.
            while (flag>0){
                allCount+=getCountFromFlag(flag-1);
                flag--;
            }
            three_start_position = (position-allCount)*3;
        }
        return three_start_position;
    }


    // Number of three-item rows used by the group at the given index.
    public int getCountFromFlag(int index){
        int allCount = 0;
        if(list.get(index).getThird().size()%3==0){
            allCount+=list.get(index).getThird().size();
        }else{
            // Rounds the size up to a multiple of three: 4 becomes 6, giving 2 rows; an empty
            // group gives 0.
            allCount+=(list.get(index).getThird().size()+(3-list.get(index).getThird().size()%3));
        }
       return allCount / 3;
    }

    // Number of three-item rows needed for the given item count.
    public int getHBySum(int sum) {
        int allCount = 0;
        // Same rounding as getCountFromFlag but on a raw count: 7 gives 3 rows.
        if (sum % 3 == 0) {
            allCount += sum;
        } else {
            allCount += (sum + (3 - sum % 3));
        }
        return allCount / 3;
    }

    // Index of the second-level group that the given row belongs to.
    public int getFlag(int position) {
        int flag = 0;
        // Requires a non-empty list and a position below getCount(), or list.get runs past the
        // end. Empty groups add 0 rows, so the loop steps over them.
        int allCount = getHBySum(list.get(0).getThird().size());
        // Moves to the next group while the running row total has not passed position: with rows
        // 2, 1, 2 and position 3, totals go 2, 3, 5 and the loop stops at group 2.
        while (allCount <= position) {
            flag++;
            allCount += getHBySum(list.get(flag).getThird().size());
        }
        return flag;
    }


    /**
     * Cell 0 is always filled, since every row begins at an item inside its group; cells 1 and 2
     * check against the group size.
     */
    public void show(int pos, int kPos, ViewHolder holder, List<Third> listInfo, int secondId) {
        switch (pos) {
            case 0:
                ImageLoadGlide.loadCircleImage2(URLDecoder.decode(listInfo.get(kPos).getPic()), holder.image);
                SpannableString string = new SpannableString("#" + listInfo.get(kPos).getName());
                // Only the leading "#" is coloured pink.
                string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text.setText(string);
                holder.rel.setTag(oneId);
                holder.rel.setTag(R.id.id_temp, secondId);
                holder.rel.setTag(R.id.id_temp2, listInfo.get(kPos).getId());
                holder.rel.setTag(R.id.id_temp3, listInfo.get(kPos).getName());
                holder.rel.setOnClickListener(onClickListener);
                break;
            case 1:
                // With 4 items and kPos 3, index 4 is past the last index 3, so the cell is
                // hidden; INVISIBLE keeps its space so the row stays three wide.
                if ((kPos + 1) > listInfo.size() - 1) {
                    holder.rel1.setVisibility(View.INVISIBLE);
                } else {
                    // Set back to VISIBLE because a recycled holder may have had this cell hidden
                    // for another row.
                    holder.rel1.setVisibility(View.VISIBLE);
                    ImageLoadGlide.loadCircleImage2(URLDecoder.decode(listInfo.get(kPos + 1).getPic()), holder.image1);
                    SpannableString string1 = new SpannableString("#" + listInfo.get(kPos + 1).getName());
                    string1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text1.setText(string1);
                    holder.rel1.setTag(oneId);
                    holder.rel1.setTag(R.id.id_temp, secondId);
                    holder.rel1.setTag(R.id.id_temp2, listInfo.get(kPos + 1).getId());
                    holder.rel1.setTag(R.id.id_temp3, listInfo.get(kPos + 1).getName());
                    holder.rel1.setOnClickListener(onClickListener);
                }
                break;
            case 2:
                if ((kPos + 2) > listInfo.size() - 1) {
                    holder.rel2.setVisibility(View.INVISIBLE);
                } else {
                    holder.rel2.setVisibility(View.VISIBLE);
                    ImageLoadGlide.loadCircleImage2(URLDecoder.decode(listInfo.get(kPos + 2).getPic()), holder.image2);
                    SpannableString string2 = new SpannableString("#" + listInfo.get(kPos + 2).getName());
                    string2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text2.setText(string2);
                    holder.rel2.setTag(oneId);
                    holder.rel2.setTag(R.id.id_temp, secondId);
                    holder.rel2.setTag(R.id.id_temp2, listInfo.get(kPos + 2).getId());
                    holder.rel2.setTag(R.id.id_temp3, listInfo.get(kPos + 2).getName());
                    holder.rel2.setOnClickListener(onClickListener);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel;
        RelativeLayout rel1;
        RelativeLayout rel2;
        ImageView image;
        ImageView image1;
        ImageView image2;
        TextView text;
        TextView text1;
        TextView text2;

        public ViewHolder(View itemView) {
            super(itemView);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            rel1 = (RelativeLayout) itemView.findViewById(R.id.rel1);
            rel2 = (RelativeLayout) itemView.findViewById(R.id.rel2);
            image = (ImageView) itemView.findViewById(R.id.image);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
            image2 = (ImageView) itemView.findViewById(R.id.image2);
            text = (TextView) itemView.findViewById(R.id.text);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
        }
    }

    public int getCount() {
        int allCount = 0;
        for (int i = 0; i < list.size(); i++) {
            // Same per-group rounding as getCountFromFlag, summed: 4, 3 and 5 items give 6+3+6 =
            // 15 cells, which is 5 rows.
            if (list.get(i).getThird().size() % 3 == 0) {
                allCount += list.get(i).getThird().size();
            } else {
                allCount += (list.get(i).getThird().size() + (3 - list.get(i).getThird().size() % 3));
            }
        }
        return allCount / 3;
    }

    public void reloadListView(int flag, List<Second> list, int oneId) {
        // flag 0 replaces the groups and any other flag appends; oneId is overwritten on every
        // call.
        if (flag == 0) {
            this.list.clear();
        }
        this.oneId = oneId;
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, WikiListActivity.class);
            Bundle bundle = new Bundle();
            // key0 is oneId, key1 the group id and key2 the item id; the item name goes only to
            // analytics.
            bundle.putString("key0", v.getTag().toString());
            bundle.putString("key1", v.getTag(R.id.id_temp).toString());
            bundle.putString("key2", v.getTag(R.id.id_temp2).toString());
            intent.putExtras(bundle);
            context.startActivity(intent);
            // Casts context to Activity, so the adapter must be built with an Activity context.
            appContext.activity_in((Activity) context);
            MobclickAgent.onEvent(context,"wikiThreeLevel",v.getTag(R.id.id_temp3).toString());
        }
    };
}
