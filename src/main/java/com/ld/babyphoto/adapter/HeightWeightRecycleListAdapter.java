/*
 * Binds height and weight records to list rows through BaseQuickAdapter's single-layout convert
 * callback. Tapping a row opens HeightWeightAddActivity with that record's values. The list given
 * to the constructor is also handed to the base adapter, so reloadListView edits it in place and
 * then notifies either a full refresh or an inserted range.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.heightWeight.list.HwListData;
import com.ld.babyphoto.ui.home.heightWeightRecord.HeightWeightAddActivity;

import java.util.ArrayList;

public class HeightWeightRecycleListAdapter extends BaseQuickAdapter<HwListData, BaseViewHolder> {
    private Context context;
    private ArrayList<HwListData> list;

    private AppContext appContext;
    private AdapterInter callBack;

    public HeightWeightRecycleListAdapter(Context context, AppContext appContext, ArrayList<HwListData> list, AdapterInter callBack) {
        super(R.layout.height_weight_list_item,list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, HwListData item) {

        // Each bind reports the holder's adapter position, so callBack receives positions in bind
        // order, not just the last row.
        if (callBack != null) callBack.setPosition(helper.getAdapterPosition());

        helper.setText(R.id.timeText,item.getStrTime());
        helper.setText(R.id.ageText, item.getCategoryDesc());
        helper.setText(R.id.titleText, item.getTitle());
        // A value of 0 is shown as "--"; otherwise the unit is appended, so 75 becomes "75cm".
        helper.setText(R.id.heightText, item.getHeight() == 0 ? "--" : item.getHeight() + "cm");
        helper.setText(R.id.weightText, item.getWeight() == 0 ? "--" : item.getWeight() + "kg");

        // The row tag holds the record itself, so click needs no position lookup.
        helper.getView(R.id.rootLinear).setTag(item);
        helper.getView(R.id.rootLinear).setOnClickListener(click);

    }




    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HwListData data = (HwListData) view.getTag();
            // Height, weight and time are passed as strings in that order.
            appContext.startActivity(HeightWeightAddActivity.class,context,data.getHeight() + "",data.getWeight() + "",data.getStrTime() + "");
        }
    };




    /**
     * i is the adapter index of the first appended row and must be read before addAll; for
     * example, 10 rows after 1 header plus 5 new rows gives notifyItemRangeInserted(11, 5).
     */
    public void reloadListView(int type, ArrayList<HwListData> list){
        int i;
        // Type 0 clears the list and redraws everything; other types append with a range insert,
        // so existing rows are not rebound.
        if (type == 0) {
            this.list.clear();
            i = 0;
        } else {
            i = this.list.size() + this.getHeaderLayoutCount();
        }
        this.list.addAll(list);
        if (type == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(i, list.size());
        }
    }




}
