/*
 * Shows to-do items as rows with a month, the name with its fit time, a brief and a checkmark.
 * Tapping a row opens VaccineAndPhysicalDetailActivity with the item's id and flag. reloadListView
 * swaps in a whole new set of items at once.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.todo.TodoItem;
import com.ld.babyphoto.ui.home.vaccineAndPhysical.VaccineAndPhysicalDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具--待处理事情
 */

public class TodoRecycleAdapter extends BaseQuickAdapter<TodoItem, BaseViewHolder> {

    private ArrayList<TodoItem> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public TodoRecycleAdapter(Context context, AppContext ac, ArrayList<TodoItem> list, AdapterInter callBack) {
        super(R.layout.tool_todo_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = ac;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, TodoItem item) {
        // Each bound position is passed to the callback only when one was supplied.
        if (callBack != null)
            callBack.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.timeText, item.getMonthtime());
        helper.setText(R.id.titleText, item.getName() + "(" + item.getFittime() + ")");
        helper.setText(R.id.contentText, item.getBrief());

        ImageView checkedImage = helper.getView(R.id.checkedImage);
        // Status "0" hides the checkmark; any other value, including null, shows it. Calling
        // equals on the literal avoids a NullPointerException when the status is null.
        if ("0".equals(item.getStatus())) {
            checkedImage.setVisibility(View.GONE);
        } else {
            checkedImage.setVisibility(View.VISIBLE);
        }

        LinearLayout linear = helper.getView(R.id.linear);
        // The id goes in the plain tag and the flag under a keyed tag. The shared listener sends
        // both as strings to the detail screen.
        linear.setTag(item.getId());
        linear.setTag(R.id.id_temp, item.getFlag());
        linear.setOnClickListener(click);
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            appContext.startActivity(VaccineAndPhysicalDetailActivity.class, context, v.getTag().toString(), v.getTag(R.id.id_temp).toString());
        }
    };

    /**
     * Unlike the paged adapters, every call replaces the whole list and redraws it. The elements
     * of the given list are copied into the adapter's own list, not the list itself.
     */
    public void reloadListView(List<TodoItem> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();

    }

}
