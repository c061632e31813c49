/*
 * Shows a grid of cloud album thumbnails mixed with date header rows in a RecyclerView, and
 * handles a thumbnail tap according to the flag string. getItemViewType returns each entry's
 * getType, so 0 gives a thumbnail holder and 1 a header holder, both created in onCreateViewHolder
 * and filled in onBindViewHolder. reloadListView replaces or appends entries, and in the same pass
 * extends the viewer list that a browse tap searches by URL. With flag "1" a tap posts events,
 * with "2" it opens cropping, and otherwise it opens the photo viewer.
 */
package com.ld.babyphoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.cloud.cloudList.ListCloudAlbumPic;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.melvozo.select.crop.PictureCropMain;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CloudPicRecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ListCloudAlbumPic> list;
    /**
     * Viewer entries built only from type-0 rows with a non-empty original URL, so its indexes can
     * differ from adapter positions; it is cleared only when reloadListView gets type 0.
     */
    private ArrayList<ImageScaleData> imageUrlList = new ArrayList<>();

    private AppContext appContext;
    private AdapterInter callBack;
    /**
     * Tap mode: "1" and "2" get special handling, and any other value, including null, falls
     * through to the photo viewer.
     */
    private String flag;

    public CloudPicRecycleListAdapter(AppContext appContext, Context context, ArrayList<ListCloudAlbumPic> list, String flag, AdapterInter callBack) {
        this.appContext = appContext;
        this.context = context;
        this.list = list;
        this.callBack = callBack;
        this.flag = flag;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {


            case 0: {

                ViewHoldItem viewHoldItem = (ViewHoldItem) holder;
                // Rows with no thumbnail become INVISIBLE rather than GONE, so the cell keeps its
                // space in the grid, and they get no new tag or listener.
                if (StringUtils.isEmpty(list.get(position).getPic())) {
                    viewHoldItem.rootRel.setVisibility(View.INVISIBLE);
                } else {
                    viewHoldItem.rootRel.setVisibility(View.VISIBLE);
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(list.get(position).getPic()), viewHoldItem.image);
                    // A getIsvideo value of 1 shows the video overlay icon; every other value
                    // hides it with GONE.
                    if (list.get(position).getIsvideo() == 1) {
                        viewHoldItem.videoIconImage.setVisibility(View.VISIBLE);
                    } else {
                        viewHoldItem.videoIconImage.setVisibility(View.GONE);
                    }
                    // The tag carries the original-picture URL, not the thumbnail URL, and click
                    // reads it back to match against imageUrlList.
                    viewHoldItem.rootRel.setTag(list.get(position).getOriginalPic());
                    viewHoldItem.rootRel.setOnClickListener(click);
                }

                break;
            }
            case 1: {
                ((ViewHoldDe) holder).textView.setText(list.get(position).getTime());
                break;
            }

            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // handle only 0 and 1.
        return list.get(position).getType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_picture_list_item, parent, false);
                ViewHoldItem viewHolder = new ViewHoldItem(view);
                return viewHolder;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_picture_list_decoration, parent, false);
                ViewHoldDe viewHolder = new ViewHoldDe(view);
                return viewHolder;
            }

        }
        return null;
    }

    public View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Reads the URL set as the tag in onBindViewHolder; position stays 0 unless the loop
            // below finds a match.
            String url = view.getTag().toString();
            int position = 0;
            if (!StringUtils.isEmpty(flag) && flag.equals("1")) {
                //头像选择完成
                EventBus.getDefault().post(new MessageEvent(100, "", url));
                EventBus.getDefault().post(new MessageEvent(13));

            } else if (!StringUtils.isEmpty(flag) && flag.equals("2")) {
                //裁剪拿取图片
                Intent intent = new Intent(context, PictureCropMain.class);
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", url);
                bundle.putString("saveLocalPath", appContext.IMAGE_SAVE_PATH);
                intent.putExtras(bundle);
                // The activity is started from appContext rather than from the Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                // This cast requires context to be an Activity whenever flag is "2".
                appContext.activity_in((Activity) context);
                //销毁选择的页面
                Handler handler = new Handler();
                // The Handler uses the calling thread's looper, here the main thread because
                // onClick runs there; event 13 follows 500 ms after the crop screen starts, while
                // flag "1" posts it at once.
                handler.postDelayed(new Runnable(){
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent(13));
                    }
                }, 500);
            } else {
                //图片浏览


                for (int i = 0; i < imageUrlList.size(); i++) {
                    // Both URLs are decoded before comparing, and the loop has no break, so the
                    // last match wins: a URL found at indexes 2 and 5 gives position 5.
                    if (StringUtils.getURLDecoder(url).equals(StringUtils.getURLDecoder(imageUrlList.get(i).getImageUrl()))) {

                        position = i;

                    }
                }
                // The whole viewer list is sent as JSON with the start index as a string; the
                // boolean after true is false exactly when getBabyAttention() equals "1".
                appContext.startActivityToPhotoView(PictureScaleActivity.class, context, appContext.gson.toJson(imageUrlList), position + "", true, !(SharedPreUtil.getInstance().getBabyAttention().equals("1")), view);

            }

        }
    };


    /**
     * Type 0 replaces all entries and viewer data, and any other type appends; both paths refresh
     * with notifyDataSetChanged, and the viewer list is extended only from the passed list.
     */
    public void reloadListView(int type, ArrayList<ListCloudAlbumPic> list) {
        if (type == 0) {
            this.list.clear();
            imageUrlList.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();

        // i counts qualifying entries of this call's list only, starting from 0; for example,
        // entries [picture, header, picture] give descs "<record time>/1" and "<record time>/2"
        // with positions 0 and 1.
        int i = 0;
        for (ListCloudAlbumPic data : list) {

            // Header rows and entries without an original URL get no viewer entry, so a browse tap
            // can never land on them.
            if (data.getType() == 0 && !StringUtils.isEmpty(data.getOriginalPic())) {
                ImageScaleData imageScaleData = new ImageScaleData();
                imageScaleData.setId(data.getId());
                imageScaleData.setType(data.getIsvideo());
                imageScaleData.setImageUrl(StringUtils.getURLDecoder(data.getOriginalPic()));
                imageScaleData.setVideoUrl(StringUtils.getURLDecoder(data.getVideoPath()));
                imageScaleData.setImageThumbnailUrl(StringUtils.getURLDecoder(data.getPic()));

                // ++i runs before setPosition, so i - 1 is this entry's zero-based index within
                // the call.
                imageScaleData.setDesc(data.getStrrecord_time() + "/" + (++i));
                imageScaleData.setPosition(i - 1);
                imageUrlList.add(imageScaleData);
            }

        }


    }


    static class ViewHoldItem extends RecyclerView.ViewHolder {
        public int width;
        public final RelativeLayout rootRel;
        public final ImageView image;
        public final ImageView videoIconImage;


        public ViewHoldItem(View view) {
            super(view);
            // The cell side is a quarter of the screen width after 35 dp of spacing, using integer
            // division. For example, 1080 px minus 105 px (35 dp at 3x density) gives 975 / 4 =
            // 243 px, and the image is forced square.
            width = (JUtils.getScreenWidth() - JUtils.dip2px(35)) / 4;
            rootRel = (RelativeLayout) view.findViewById(R.id.rootRel);
            image = (ImageView) view.findViewById(R.id.image);
            videoIconImage = (ImageView) view.findViewById(R.id.videoIconImage);
            image.getLayoutParams().width = width;
            image.getLayoutParams().height = width;
        }
    }


    static class ViewHoldDe extends RecyclerView.ViewHolder {

        public final TextView textView;

        public ViewHoldDe(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text);
        }
    }


}
