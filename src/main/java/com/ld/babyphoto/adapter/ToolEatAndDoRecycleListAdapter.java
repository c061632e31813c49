/*
 * Binds ToolEatListData items into rows of a quick-adapter list in one of two modes fixed by the
 * type string given at construction. "1" shows the description plus four status icons. Any other
 * value shows the pregnancy description with a single status icon and label, and hides the eat
 * status row. Each row's root view carries the item name and tid as tags, which the shared click
 * listener reads back to open the detail screen and log an analytics event.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.tool.ToolEatListData;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.tool.ToolEatAndDoDetailActivity;
import com.ld.babyphoto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ToolEatAndDoRecycleListAdapter extends BaseQuickAdapter<ToolEatListData, BaseViewHolder>{

    /**
     * Mode switch checked in convert; also passed on as the first string to the detail screen.
     */
    private String type;

    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;
    /**
     * Same object handed to super, so clearing or appending here changes what the base adapter
     * shows.
     */
    private ArrayList<ToolEatListData> list;

    public ToolEatAndDoRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<ToolEatListData> data, AdapterInter callBack, String type) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.type = type;
    }

    /**
     * Both type checks call "1".equals, so a null type takes the non-"1" branch instead of
     * throwing.
     */
    @Override
    public void convert(BaseViewHolder helper, ToolEatListData item) {
        ImageView imageView = helper.getView(R.id.image);
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getPic()),imageView);
        helper.setText(R.id.titleText,item.getName());
        if("1".equals(type)){
            helper.setText(R.id.descText,item.getDesc());
        }else{
            helper.setText(R.id.descText,item.getPregnancyDesc());
            // In this mode the eat status row is gone and only the single doStatus icon and label
            // are filled.
            helper.getView(R.id.eatStatusLinear).setVisibility(View.GONE);
            ImageView statusImage = helper.getView(R.id.doStatusImage);
            showDoImage(item.getPregnancyType(),statusImage,item.getPregnancyName(),(TextView)helper.getView(R.id.doStatusText));
        }

        if("1".equals(type)){
            ImageView statusImage = helper.getView(R.id.statusImage);
            showEatImage(item.getPregnancyType(),statusImage);
            ImageView statusImage1 = helper.getView(R.id.statusImage1);
            showEatImage(item.getConfinementType(),statusImage1);
            ImageView statusImage2 = helper.getView(R.id.statusImage2);
            showEatImage(item.getSuckleType(),statusImage2);
            ImageView statusImage3 = helper.getView(R.id.statusImage3);
            showEatImage(item.getInfantType(),statusImage3);
        }

        // The plain tag holds the name and the id_temp key holds tid; the click listener calls
        // toString on both, so a null name would fail there.
        helper.getView(R.id.rootLinear).setTag(item.getName());
        helper.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getTid());

        helper.getView(R.id.rootLinear).setOnClickListener(click);

        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }


    /**
     * Maps 0 to the yes icon, 1 to no and 2 to care; any other value leaves whatever drawable the
     * view already has.
     */
    public void showEatImage(int showType,ImageView view){
        switch(showType){
            case 0:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_yes_s));
                break;
            case 1:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_no_s));
               break;
            case 2:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_care_s));
                break;
        }
    }

    public void showDoImage(int showType,ImageView view,String text,TextView textView){
        switch(showType){
            case 0:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_yes_s));
                break;
            case 1:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_no_s));
                break;
            case 2:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_care_s));
                break;
        }
        // The label is set for every showType, including values that leave the icon unchanged.
        textView.setText(text);
    }

    /**
     * flag 0 replaces the whole list and redraws; any other flag appends and announces only the
     * new range.
     */
    public void reloadListView(int flag, ArrayList<ToolEatListData> list) {
        int count = 0;
        if(flag == 0){
            this.list.clear();
        }else{
            // Taken before addAll so it is the first new row's adapter position, counting headers:
            // with 10 items and 1 header, appending 5 notifies 5 inserts starting at 11.
            count = this.list.size()+getHeaderLayoutCount();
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
                    // Passes type, name and tid as strings, in that order.
                    appContext.startActivity(ToolEatAndDoDetailActivity.class,context,new String[]{type,v.getTag().toString(),v.getTag(R.id.id_temp).toString()});
                    MobclickAgent.onEvent(context,"wikiListPress");
                    break;
            }
        }
    };
}
