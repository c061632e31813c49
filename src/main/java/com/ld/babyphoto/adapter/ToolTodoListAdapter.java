/*
 * Feeds a ListView from a list of string maps, one row per map, reusing row views through a
 * ViewHolder cached in each view's tag. Each row shows the "monthtime" value, "name(fittime)", the
 * "brief" text, and a check image hidden only when "status" is "0". The row's linear layout is
 * tagged with the map's "id" and with the flag last passed to reloadListView.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;

import java.util.ArrayList;
import java.util.Map;

public class ToolTodoListAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> list;
    private LayoutInflater inflater = null;
    private AppContext appContext;
    private Context context;
    /**
     * Zero until reloadListView sets it; written onto every row on its next bind.
     */
    private int flag;

    public ToolTodoListAdapter(ArrayList<Map<String, String>> list, Context context, AppContext appContext) {
        this.list = list;
        this.appContext = appContext;
        this.context = context;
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
        // A null convertView means a fresh row, so it is inflated and its views cached in a
        // holder. Otherwise the holder stored in the tag is reused, so every field below must be
        // set on each call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tool_todo_list_item, parent, false);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.timeText);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.titleText);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.contentText);
            viewHolder.checkedImage = (ImageView) convertView.findViewById(R.id.checkedImage);
            viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.timeText.setText(list.get(position).get("monthtime"));
        // For name "A" and fittime "B" the title reads "A(B)"; a missing key adds the text "null"
        // through string concatenation.
        viewHolder.titleText.setText(list.get(position).get("name") + "(" + list.get(position).get("fittime") + ")");
        viewHolder.contentText.setText(list.get(position).get("brief"));
        // Any value other than "0", including a missing key, shows the check image.
        if ("0".equals(list.get(position).get("status"))) {
            viewHolder.checkedImage.setVisibility(View.GONE);
        } else {
            viewHolder.checkedImage.setVisibility(View.VISIBLE);
        }
        viewHolder.linear.setTag(list.get(position).get("id"));
        viewHolder.linear.setTag(R.id.id_temp, flag);
        viewHolder.linear.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Always clears before adding, whatever the flag; the argument must be a different list from
     * the adapter's own, or clearing would empty it first.
     */
    public void reloadListView(int flag, ArrayList<Map<String, String>> list) {
        this.list.clear();
        this.flag = flag;
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    class ViewHolder {
        private TextView timeText;
        private TextView titleText;
        private TextView contentText;
        private ImageView checkedImage;
        private LinearLayout linear;
    }

}
