/*
 * Binds picture-topic feed entries to RecyclerView rows, choosing one of eleven layouts by item
 * type: 1 to 9 are grid rows with that many images, 10 is a video cover, and 0 shows only the
 * shared text, like and comment parts. convert first fills the shared parts through
 * showItemContent, then binds the media, then reports the row position to the callback. Click data
 * travels in view tags (default tag, id_temp, id_temp1) that the listeners read back. Liking,
 * unliking and commenting post an EventBus message, then patch both the visible views and the
 * matching entry in the backing list, so a later rebind shows the same state.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.Comment;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.ListVideo;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.PictureTopicItem;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.PictureTopicMediaItem;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.VisitorItem;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.home.picture.PictureTopicDetailActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter over PictureTopicItem; the listeners index the list field by adapter position
 * minus header count, so headers added through the base adapter shift every lookup.
 */
public class PicTopicCommonRecycleListAdapter extends BaseMultiItemQuickAdapter<PictureTopicItem,BaseViewHolder> {

    /**
     * Same list object given to the superclass; reloadListView, removeListAd and the like and
     * comment handlers mutate it in place.
     */
    private ArrayList<PictureTopicItem> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    /**
     * One 20x20 dp params object is shared by every liker avatar, so the 4 dp left margin set
     * inside the loops applies to all of them, including the avatar added just before the
     * assignment.
     */
    private LinearLayout.LayoutParams visitorParams;
    /**
     * Label sent with every "topicPress" analytics event, with a suffix for comment taps.
     */
    private String flagPress;
    private int off;

    public PicTopicCommonRecycleListAdapter(Context context,AppContext appContext,ArrayList<PictureTopicItem> list,AdapterInter callBack,String flagPress) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.flagPress = flagPress;
        off = JUtils.dip2px(1);
        visitorParams = new LinearLayout.LayoutParams(JUtils.dip2px(20),JUtils.dip2px(20));
        // Each item's view type selects its layout; for types 1 to 9 convert also uses the type
        // value as the number of images to bind.
        addItemType(0, R.layout.topic_list_item_type0);
        //第一种type1-1张
        addItemType(1,R.layout.topic_list_item_type1);
        //第二种type有2张
        addItemType(2,R.layout.topic_list_item_type2);
        //第三种type有3张
        addItemType(3,R.layout.topic_list_item_type3);
        //第四种type有4张
        addItemType(4,R.layout.topic_list_item_type4);
        //第五种type有5张
        addItemType(5,R.layout.topic_list_item_type5);
        //第六种type有6张
        addItemType(6,R.layout.topic_list_item_type6);
        //第七种type有7张
        addItemType(7,R.layout.topic_list_item_type7);
        //第八种type有8张
        addItemType(8,R.layout.topic_list_item_type8);
        //第九种type有9张
        addItemType(9,R.layout.topic_list_item_type9);
        //第十种type视频
        addItemType(10,R.layout.topic_list_item_type10);
    }

    /**
     * Called by the base adapter for every bind, including recycled rows, so every view state must
     * be set explicitly here and not only changed.
     */
    @Override
    public void convert(BaseViewHolder helper, PictureTopicItem item) {

        showItemContent(helper,item);
        //根据资源类型显示不同资源，和资源相关的点击事件
        switch(helper.getItemViewType()){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // The type value is passed as the image count, so listPic must hold at least as
                // many entries as the type number or get(i) fails.
                bindDataToImageAndClick(helper,item,helper.getItemViewType());
                break;
            case 10:
                // Only the first video of the item is shown, as a cover image.
                ListVideo video = item.getListVideo().get(0);
                ImageView iv = helper.getView(R.id.videoImage);
                if (item.getListVideo()!=null){
                    ImageLoadGlide.loadImageRadiusVideoImage(StringUtils.getURLDecoder(video.getPic()), iv);
                    // id_temp holds index 0 for the viewer and id_temp1 the raw adapter position;
                    // videoScaleClick subtracts the header count itself, unlike image rows, which
                    // store the already adjusted index.
                    iv.setTag(R.id.id_temp,0);
                    iv.setTag(R.id.id_temp1,helper.getAdapterPosition());
                    iv.setOnClickListener(videoScaleClick);
                }
                break;
        }

        // Every bind hands the current adapter position to the callback.
        if (callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    /**
     * Fills the parts every layout shares: author, times, title, brief, like row, the first
     * comments and all click tags; title and brief are hidden when empty, so rows without them
     * collapse.
     */
    public void showItemContent(BaseViewHolder holder,PictureTopicItem pictureTopicItem) {
        //基础信息：头像，姓名，时间，生日，标题，简介点赞信息及列表，评论信息及列表，朋友圈时间，点击事件，输入框回车评论事件
        ImageView imageHead = holder.getView(R.id.imageHead);
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(pictureTopicItem.getLogo()), imageHead);
        holder.setText(R.id.textName,pictureTopicItem.getRname());
        holder.setText(R.id.timeText,pictureTopicItem.getStrrecord_time());
        holder.setText(R.id.dayText,"宝宝"+pictureTopicItem.getStr_birthday());
        TextView textTitle = holder.getView(R.id.titleText);
        if (StringUtils.isEmpty(pictureTopicItem.getTitle())){
            textTitle.setVisibility(View.GONE);
        }else{
            textTitle.setVisibility(View.VISIBLE);
            textTitle.setText(pictureTopicItem.getTitle());
        }
        TextView textBrief = holder.getView(R.id.textDesc);
        if (StringUtils.isEmpty(pictureTopicItem.getBrief())){
            textBrief.setVisibility(View.GONE);
        }else{
            textBrief.setVisibility(View.VISIBLE);
            textBrief.setText(pictureTopicItem.getBrief());
        }
        holder.setText(R.id.friendTimeText,pictureTopicItem.getStr_publishtime());
        //点赞
        LinearLayout zanLinear = holder.getView(R.id.zanLinear);
        TextView evaCountText = holder.getView(R.id.evaCountText);
        TextView zanCountText = holder.getView(R.id.zanCountText);
        // Comment count text is set before the like check because the same view is reused as the
        // counter shown next to the like row.
        evaCountText.setText(""+pictureTopicItem.getCommentcount());
        // A like count above zero shows the like row and the comment counter and hides the
        // zero-state like button; for example goodcount 0 shows only zanCountText.
        if (pictureTopicItem.getGoodcount()>0){
            evaCountText.setVisibility(View.VISIBLE);
            zanCountText.setVisibility(View.GONE);
            zanLinear.setVisibility(View.VISIBLE);
        }else{
            evaCountText.setVisibility(View.GONE);
            zanCountText.setVisibility(View.VISIBLE);
            zanLinear.setVisibility(View.GONE);
        }
        LinearLayout zanPersonLinear = holder.getView(R.id.zanPersonLinear);
        // Avatars are added by hand, so a recycled row must be cleared first or the previous
        // item's likers would remain.
        zanPersonLinear.removeAllViews();
        if (pictureTopicItem.getListUpUser()!=null){
            for (VisitorItem visitorItem:pictureTopicItem.getListUpUser()){
                ImageView imageHeadYZ = new ImageView(context);
                zanPersonLinear.addView(imageHeadYZ);
                imageHeadYZ.setLayoutParams(visitorParams);
                visitorParams.leftMargin = JUtils.dip2px(4);
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(visitorItem.getLogo()), imageHeadYZ);
                // The liker's user id is kept as a tag so deleteZanHeadImage can find the current
                // user's avatar by comparing it with the token.
                imageHeadYZ.setTag(R.id.id_temp,visitorItem.getUserid());
            }
        }

        TextView zanText = holder.getView(R.id.zanText);
        zanText.setText(pictureTopicItem.getGoodcount()+"赞");
        //是否点过赞，0	int未点过赞，1	点过赞
        ImageView zanImage = holder.getView(R.id.zanImage);
        // islike 0 means not liked and gets the empty icon; any other value gets the filled icon.
        if (pictureTopicItem.getIslike()==0){
            zanImage.setImageDrawable(context.getResources().getDrawable(R.drawable.topic_list_zan_n));
        }else{
            zanImage.setImageDrawable(context.getResources().getDrawable(R.drawable.topic_list_zan_y));
        }
        //评论
        LinearLayout evaLinear = holder.getView(R.id.evaLinear);
        LinearLayout replyLinear = holder.getView(R.id.replyLinear);
        TextView seeMoreEvaText = holder.getView(R.id.seeMoreEvaText);
        // A null comment list hides the whole comment block; an empty list keeps it visible with
        // no rows.
        if (pictureTopicItem.getComment()==null){
            evaLinear.setVisibility(View.GONE);
        }else{
            evaLinear.setVisibility(View.VISIBLE);
            replyLinear.removeAllViews();
            for (int i = 0;i<pictureTopicItem.getComment().size();i++){
                // Only the first two comments get a row; the rest are reached through the detail
                // screen.
                if (i<2){
                    View oneReviewView = LayoutInflater.from(context).inflate(R.layout.pic_topic_list_eva_item, null);
                    replyLinear.addView(oneReviewView);
                    TextView replyItemText = oneReviewView.findViewById(R.id.replyItemText);
                    SpannableString s = new SpannableString(pictureTopicItem.getComment().get(i).getRname() + ": " + pictureTopicItem.getComment().get(i).getContent());
                    // The span covers the name plus one character, so for name "Mom" it colors
                    // "Mom:" (indices 0 to 4) and leaves the content in the default color.
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_222222)), 0, pictureTopicItem.getComment().get(i).getRname().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyItemText.setText(s);
                }
            }
            // The "see more" link appears once the server count reaches 2.
            if (pictureTopicItem.getCommentcount()>=2){
                seeMoreEvaText.setVisibility(View.VISIBLE);
            }else{
                seeMoreEvaText.setVisibility(View.GONE);
            }
        }
        //Id,Bid

        //点击进入详情
        holder.getView(R.id.circleDetailRel).setTag(pictureTopicItem.getId());
        // Default tag carries the topic id and id_temp the bid; onClickListener passes both to the
        // detail screen.
        holder.getView(R.id.circleDetailRel).setTag(R.id.id_temp,pictureTopicItem.getBid());
        holder.getView(R.id.circleDetailRel).setOnClickListener(onClickListener);

        holder.getView(R.id.zanImage).setTag(pictureTopicItem.getId());
        holder.getView(R.id.zanImage).setTag(R.id.id_temp,pictureTopicItem.getBid());
        // id_temp1 holds the like state read by onClickListener to choose like or unlike;
        // addZanHeadImage and deleteZanHeadImage rewrite it so repeated taps alternate.
        holder.getView(R.id.zanImage).setTag(R.id.id_temp1,pictureTopicItem.getIslike());
        holder.getView(R.id.zanImage).setOnClickListener(onClickListener);

        holder.getView(R.id.zanCountText).setTag(pictureTopicItem.getId());
        holder.getView(R.id.zanCountText).setTag(R.id.id_temp,pictureTopicItem.getBid());
        // This button is visible only while the like count is zero, so its state tag is fixed at 0
        // and a tap on it is handled as a new like.
        holder.getView(R.id.zanCountText).setTag(R.id.id_temp1,0);
        holder.getView(R.id.zanCountText).setOnClickListener(onClickListener);

        // Comment counter and "see more" carry the same id and bid tags and open the detail screen
        // on its comment section.
        holder.getView(R.id.evaCountText).setTag(pictureTopicItem.getId());
        holder.getView(R.id.evaCountText).setTag(R.id.id_temp,pictureTopicItem.getBid());
        holder.getView(R.id.evaCountText).setOnClickListener(onClickListener);

        holder.getView(R.id.seeMoreEvaText).setTag(pictureTopicItem.getId());
        holder.getView(R.id.seeMoreEvaText).setTag(R.id.id_temp,pictureTopicItem.getBid());
        holder.getView(R.id.seeMoreEvaText).setOnClickListener(onClickListener);
        //评论
        EditText editText = holder.getView(R.id.editText);
        // The item is stored on the field so the listener can read the bid, userid and id at
        // submit time.
        editText.setTag(pictureTopicItem);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // KeyEvent.KEYCODE_BACK has the value 4, the same number as
                // EditorInfo.IME_ACTION_SEND, so the keyboard's send action reaches this branch.
                if (actionId == KeyEvent.KEYCODE_BACK){
                    PictureTopicItem tag = (PictureTopicItem) v.getTag();
                    // Message 92 carries bid, author userid, "0", an empty string, topic id and
                    // the typed text; it is posted even when the text is empty.
                    MessageEvent<Integer> messageEvent = new MessageEvent<Integer>(92);
                    messageEvent.setFlag(tag.getBid()+"");
                    messageEvent.setFlag1(tag.getUserid()+"");
                    messageEvent.setFlag2("0");
                    messageEvent.setFlag3("");
                    messageEvent.setFlag4(tag.getId()+"");
                    messageEvent.setFlag5(editText.getText().toString());
                    EventBus.getDefault().post(messageEvent);
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        // The local row is updated only for non-empty text, using the item
                        // captured when this row was bound.
                        addEva(editText,pictureTopicItem.getId(),editText.getText().toString());
                    }
                    //清空输入框
                    editText.setText("");
                    // Returning true consumes the action so the keyboard does not also run its
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 资源图片事件
     * */
    public void bindDataToImageAndClick(BaseViewHolder helper, PictureTopicItem item, int num) {
        // Walks the fixed image0 to image8 views in order, so num above 9 would leave iv null.
        for (int i = 0;i<num;i++){
            ImageView iv = null;
            switch (i){
                case 0:
                    iv = helper.getView(R.id.image0);
                    break;
                case 1:
                    iv = helper.getView(R.id.image1);
                    break;
                case 2:
                    iv = helper.getView(R.id.image2);
                    break;
                case 3:
                    iv = helper.getView(R.id.image3);
                    break;
                case 4:
                    iv = helper.getView(R.id.image4);
                    break;
                case 5:
                    iv = helper.getView(R.id.image5);
                    break;
                case 6:
                    iv = helper.getView(R.id.image6);
                    break;
                case 7:
                    iv = helper.getView(R.id.image7);
                    break;
                case 8:
                    iv = helper.getView(R.id.image8);
                    break;
            }
            // Thumbnail URLs are URL-decoded before loading.
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getListPic().get(i).getPic()), iv);
            iv.setTag(R.id.id_temp,i);
            // Stores the list index, not the adapter position, so picScaleClick can use it
            // directly.
            iv.setTag(R.id.id_temp1, helper.getAdapterPosition()-getHeaderLayoutCount());
            iv.setOnClickListener(picScaleClick);
        }
    }

    /**
     * Opens the photo viewer on every image of the tapped item, with the tapped index passed as
     * the useid string.
     */
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String useid = v.getTag(R.id.id_temp).toString();
            int position = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString());
            List<PictureTopicMediaItem> listPic = list.get(position).getListPic();
            List<ImageScaleData> listData = new ArrayList<>();
            int i = 0;
            for (PictureTopicMediaItem item:listPic){
                ImageScaleData imageScaleData = new ImageScaleData();
                imageScaleData.setId(item.getId());
                imageScaleData.setType(item.getIsvideo());
                imageScaleData.setImageUrl(item.getDefinition_pic());
                imageScaleData.setVideoUrl(item.getVideo_path());
                imageScaleData.setImageThumbnailUrl(item.getPic());
                // Pre-increment makes the label 1-based while position stays 0-based; for three
                // images the labels are "1/3", "2/3", "3/3" with positions 0, 1, 2.
                imageScaleData.setDesc(++i+"/"+listPic.size());
                imageScaleData.setPosition(i-1);
                listData.add(imageScaleData);
            }
            appContext.startActivityToPhotoView(PictureScaleActivity.class,context,appContext.gson.toJson(listData),useid,false,false,v);
        }
    };

    /**
     * Opens the viewer on the item's videos; the header count is subtracted here because the bind
     * step stored the raw adapter position.
     */
    public View.OnClickListener videoScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String useid = v.getTag(R.id.id_temp).toString();
            int position = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString())-getHeaderLayoutCount();
            List<ListVideo> listPic = list.get(position).getListVideo();
            List<ImageScaleData> listData = new ArrayList<>();
            int i = 0;
            for (ListVideo item:listPic){
                ImageScaleData imageScaleData = new ImageScaleData();
                imageScaleData.setId(item.getId());
                imageScaleData.setType(item.getIsvideo());
                try {
                    // Replaces everything from the first "!" with "!640x960", turning "a.jpg!300"
                    // into "a.jpg!640x960"; without "!", indexOf returns -1, substring throws, and
                    // the catch keeps the original URL.
                    imageScaleData.setImageUrl(item.getPic().
                            substring(0, item.getPic().indexOf("!"))+"!640x960");
                } catch (Exception e) {
                    imageScaleData.setImageUrl(item.getPic());
                }

                // Only the video path is URL-decoded; the image URLs are passed as received.
                imageScaleData.setVideoUrl(StringUtils.getURLDecoder(item.getVideoPath()));
                imageScaleData.setImageThumbnailUrl(item.getPic());
                imageScaleData.setPosition(i);
                listData.add(imageScaleData);
                ++i;
            }
            appContext.startActivityToPhotoView(PictureScaleActivity.class,context,appContext.gson.toJson(listData),useid,false,false,v);
        }
    };

    /**
     * Shows a new like locally: reveals the like row if hidden, fills the icon, increments the
     * count, appends the user's avatar and updates the list entry; the bid argument is compared
     * with item ids, and the caller passes the default tag, which holds the id.
     */
    public void addZanHeadImage(LinearLayout zanPersonLinear,String bid){
        // The avatar container sits in the like row, whose parent is the frame holding both count
        // buttons.
        LinearLayout layoutFrame = (LinearLayout) zanPersonLinear.getParent().getParent();
        if (layoutFrame.findViewById(R.id.zanLinear).getVisibility()==View.GONE){
            layoutFrame.findViewById(R.id.evaCountText).setVisibility(View.VISIBLE);
            layoutFrame.findViewById(R.id.zanCountText).setVisibility(View.GONE);
            layoutFrame.findViewById(R.id.zanLinear).setVisibility(View.VISIBLE);
        }
        //修改图片
        ImageView zanImage = ((LinearLayout)zanPersonLinear.getParent()).findViewById(R.id.zanImage);
        zanImage.setImageDrawable(context.getResources().getDrawable(R.drawable.topic_list_zan_y));
        // Setting the state tag to 1 makes the next tap on this icon run the unlike path.
        zanImage.setTag(R.id.id_temp1,1);
        //修改赞数
        TextView zanText = ((LinearLayout)zanPersonLinear.getParent()).findViewById(R.id.zanText);
        // The count is parsed back from the label, so "3赞" becomes 4; the label must hold only
        // digits before the suffix or parseInt throws.
        int i = Integer.parseInt(zanText.getText().toString().replace("赞", "")) + 1;
        zanText.setText(i + "赞");
        //添加头像
        ImageView imageHeadYZ = new ImageView(context);
        zanPersonLinear.addView(imageHeadYZ);
        imageHeadYZ.setLayoutParams(visitorParams);
        visitorParams.leftMargin = JUtils.dip2px(4);
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage()), imageHeadYZ);
        // The avatar is tagged with the token so deleteZanHeadImage can find it again.
        imageHeadYZ.setTag(R.id.id_temp,appContext.getToken());
        //在list中添加人
        for (PictureTopicItem item:list){
            if (bid.equals(""+item.getId())){
                List<VisitorItem> listUpUser = item.getListUpUser();
                if (listUpUser==null){
                    listUpUser = new ArrayList<>();
                    item.setListUpUser(listUpUser);
                }
                VisitorItem visitorItem = new VisitorItem();
                visitorItem.setLogo(SharedPreUtil.getInstance().getUserHeadImage());
                // The stored userid is the token parsed as an int, the form the server entries use
                // for the same comparison.
                visitorItem.setUserid(StringUtils.getIntFromString(appContext.getToken()));
                listUpUser.add(visitorItem);
                item.setIslike(1);
                item.setGoodcount(item.getGoodcount()+1);
                break;
            }
        }
    }

    /**
     * Reverses addZanHeadImage: empty icon, count minus one, removal of the first avatar whose tag
     * equals the token, then the list entry update; the row is hidden when the shown count drops
     * to zero or below.
     */
    public void deleteZanHeadImage(LinearLayout zanPersonLinear,String bid){
        //修改图片
        ImageView zanImage = ((LinearLayout)zanPersonLinear.getParent()).findViewById(R.id.zanImage);
        zanImage.setImageDrawable(context.getResources().getDrawable(R.drawable.topic_list_zan_n));
        zanImage.setTag(R.id.id_temp1,0);
        //修改赞数
        TextView zanText = ((LinearLayout)zanPersonLinear.getParent()).findViewById(R.id.zanText);
        // The label "3赞" becomes 2; this value, not the list count, decides the hiding at the end.
        int i = Integer.parseInt(zanText.getText().toString().replace("赞", "")) - 1;
        zanText.setText(i + "赞");
        //移除我的头像
        if (zanPersonLinear!=null&&zanPersonLinear.getChildCount()!=0){
            for (int j = 0;j<zanPersonLinear.getChildCount();j++){
                View view = zanPersonLinear.getChildAt(j);
                // Server avatars carry an int userid tag and local ones the token string, so both
                // compare through toString.
                if (view.getTag(R.id.id_temp).toString().equals(appContext.getToken())){
                    zanPersonLinear.removeView(view);
                    break;
                }
            }
        }
        //在list中移除人
        for (PictureTopicItem item:list){
            if (bid.equals(""+item.getId())){
                List<VisitorItem> listUpUser = item.getListUpUser();
                if (listUpUser==null){
                    return;
                }
                for (VisitorItem visitorItem:listUpUser){
                    // Matching here uses the static AppContext.TOKEN, while the views are matched
                    // with appContext.getToken().
                    if (AppContext.TOKEN.equals(""+visitorItem.getUserid())){
                        // Breaking right after the removal stops the for-each loop before it
                        // touches the changed list, which would throw
                        // ConcurrentModificationException.
                        listUpUser.remove(visitorItem);
                        break;
                    }
                }
                item.setIslike(0);
                // The count is clamped at zero so a stale state cannot make it negative.
                item.setGoodcount(item.getGoodcount()>0?item.getGoodcount()-1:0);
                break;
            }
        }
        // Back to the zero-like state: like row hidden, comment counter hidden, zero-state like
        // button shown.
        if (i<=0){
            ((LinearLayout)zanPersonLinear.getParent()).setVisibility(View.GONE);
            LinearLayout layoutFrame = (LinearLayout) zanPersonLinear.getParent().getParent();
            layoutFrame.findViewById(R.id.evaCountText).setVisibility(View.GONE);
            layoutFrame.findViewById(R.id.zanCountText).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a just-sent comment at the top of the row's comment block and updates the matching
     * list entry; the EditText's parent must be the row layout that holds the comment views.
     */
    public void addEva(EditText editText,int id,String evaText){
        LinearLayout layoutRoot = (LinearLayout) editText.getParent();
        LinearLayout evaLinear = layoutRoot.findViewById(R.id.evaLinear);
        LinearLayout replyLinear = layoutRoot.findViewById(R.id.replyLinear);
        TextView seeMoreEvaText = layoutRoot.findViewById(R.id.seeMoreEvaText);
        TextView evaCountText = layoutRoot.findViewById(R.id.evaCountText);
        // A hidden block may still hold rows from a recycled item, so it is cleared before the
        // first local comment.
        if (evaLinear.getVisibility()==View.GONE){
            replyLinear.removeAllViews();
        }
        evaLinear.setVisibility(View.VISIBLE);
        View oneReviewView = LayoutInflater.from(context).inflate(R.layout.pic_topic_list_eva_item, null);
        // Index 0 puts the newest comment first, matching the prepend to the list below.
        replyLinear.addView(oneReviewView, 0);
        TextView replyItemText = oneReviewView.findViewById(R.id.replyItemText);
        SpannableString s = new SpannableString(SharedPreUtil.getInstance().getRelationUserAndBaby() + ": " + evaText);
        s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_222222)), 0, SharedPreUtil.getInstance().getRelationUserAndBaby().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        replyItemText.setText(s);
        // Keeps at most two rows, the same limit showItemContent uses; the oldest row is dropped.
        if (replyLinear.getChildCount()>2){
            replyLinear.removeViewAt(replyLinear.getChildCount()-1);
        }
        for (PictureTopicItem item:list){
            if (id == item.getId()){
                //在list中添加评论
                item.setCommentcount(item.getCommentcount() + 1);
                // Uses 3 after the increment; a count going from 2 to 3 shows the link.
                if (item.getCommentcount()>=3){
                    seeMoreEvaText.setVisibility(View.VISIBLE);
                }else{
                    seeMoreEvaText.setVisibility(View.GONE);
                }
                evaCountText.setText(""+item.getCommentcount());
                if (item.getComment()==null){
                    List<Comment> commentList = new ArrayList<>();
                    Comment comment = new Comment();
                    comment.setRname(SharedPreUtil.getInstance().getRelationUserAndBaby());
                    comment.setContent(evaText);
                    commentList.add(comment);
                    item.setComment(commentList);
                    // A null list becomes a one-entry list; continue lets the loop check the
                    // remaining items.
                    continue;
                }
                List<Comment> commentList = item.getComment();
                Comment addComment = new Comment();
                addComment.setRname(SharedPreUtil.getInstance().getRelationUserAndBaby());
                addComment.setContent(evaText);
                commentList.add(0,addComment);
                // The stored list is trimmed to two entries so a rebind draws the same rows as the
                // live view.
                if (commentList.size()>2){
                    commentList.remove(commentList.size()-1);
                }
            }
        }
    }

    /**
     * Dispatches by view id; each action needs a login and sends the user to the login screen
     * otherwise.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.circleDetailRel:
                    if (appContext.isLogin()) {
                        // The detail screen gets the id and bid; the comment buttons below add "1"
                        // as a third argument.
                        appContext.startActivity(PictureTopicDetailActivity.class,context,new String[]{v.getTag().toString(), v.getTag(R.id.id_temp).toString()});
                        //事件统计
                        MobclickAgent.onEvent(context, "topicPress", flagPress);
                    }else{
                        appContext.goToLogin(context);
                    }
                    break;
                case R.id.seeMoreEvaText:
                case R.id.evaCountText:
                    //点击进入详情页
                    if (appContext.isLogin()) {
                        appContext.startActivity(PictureTopicDetailActivity.class,context,new String[]{v.getTag().toString(), v.getTag(R.id.id_temp).toString(),"1"});
                        //事件统计
                        MobclickAgent.onEvent(context, "topicPress", flagPress+"-评论按钮");
                    }else{
                        appContext.goToLogin(context);
                    }
                    break;
                case R.id.zanCountText:
                case R.id.zanImage:
                    if (appContext.isLogin()) {
                        LinearLayout zanPersonLinear = null;
                        if (v.getId()==R.id.zanCountText){
                            // zanCountText sits one level deeper than zanImage, so two parents are
                            // walked to reach the container with the avatars.
                            zanPersonLinear = ((LinearLayout) v.getParent().getParent()).findViewById(R.id.zanPersonLinear);
                        }else{
                            zanPersonLinear = ((LinearLayout) v.getParent()).findViewById(R.id.zanPersonLinear);
                        }
                        // State "0" posts message 90 with value 1 and adds the like locally; any
                        // other state posts value 0 and removes it.
                        if (v.getTag(R.id.id_temp1).toString().equals("0")) {
                            MessageEvent<Integer> messageEvent = new MessageEvent<Integer>(90, "", 1);
                            messageEvent.setFlag(v.getTag().toString());
                            messageEvent.setFlag1(v.getTag(R.id.id_temp).toString());
                            EventBus.getDefault().post(messageEvent);
                            addZanHeadImage(zanPersonLinear,v.getTag().toString());
                        } else {
                            //点了赞，要取消
                            MessageEvent<Integer> messageEvent = new MessageEvent<Integer>(90, "", 0);
                            messageEvent.setFlag(v.getTag().toString());
                            messageEvent.setFlag1(v.getTag(R.id.id_temp).toString());
                            EventBus.getDefault().post(messageEvent);
                            deleteZanHeadImage(zanPersonLinear,v.getTag().toString());
                        }
                    }else{
                        appContext.goToLogin(context);
                    }
                    break;
            }
        }
    };

    /**
     * Type 0 replaces the data and redraws everything; any other type appends and notifies only
     * the new range, starting after the old rows and headers: 10 items, 1 header and 5 new ones
     * insert 5 rows at position 11.
     */
    public void reloadListView(int type,ArrayList<PictureTopicItem> listNew) {
        int num = 0;
        if (type==0){
            list.clear();
        }else {
            num = list.size()+getHeaderLayoutCount();
        }
        list.addAll(listNew);
        if (type==0){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(num, listNew.size());
        }
    }

    /**
     * Removes the entry at position and animates its removal at the same position, without a
     * header offset, then redraws the whole list after 800 ms so positions stored in tags are
     * rebound; new Handler() binds to the calling thread's looper, so this must run on a looper
     * thread such as the main thread.
     */
    public void removeListAd(int position){
        list.remove(position);
        notifyItemRemoved(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        },800);

    }
}
