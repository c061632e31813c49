/*
 * Shows the files picked for a picture upload as two row kinds: type 0 for a chosen file and type
 * 1 for the add tile. Two flags shape file rows. After startUpload each row shows an upload status
 * strip, and setRemoveImageVisible decides whether its remove button appears; both calls rebind
 * every row. Removing a file posts EventBus event 64 with its position and deletes it from the
 * list. Tapping the add tile posts event 63 unless an upload is running with removal hidden. A
 * long press on an entry of type 0 hands its holder to the drag listener.
 */
package com.ld.babyphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.recycleViewPull.RecyclePull;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.picCreate.TopicCreatePictureActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**照片上传的适配器*/
public class RecyclePullAdapter extends BaseMultiItemQuickAdapter<RecyclePull, BaseViewHolder> {

    /**
     * The same object is given to the base adapter; the remove handler deletes from it directly.
     */
    private ArrayList<RecyclePull> list;
    private Context context;
    private AppContext appContext;
    /**
     * Set only by startUpload and never cleared in this class. While it is true, file rows draw
     * the status strip.
     */
    private boolean isStartUpload;
    /**
     * Whether the remove button shows in upload mode. startUpload clears it and
     * setRemoveImageVisible changes it.
     */
    private boolean isRemoveImageVisible;
    private TopicCreatePictureActivity.OnStartDragListener onStartDragListener;
    /**
     * Debounce flag: after one removal, further remove taps are ignored for 300 ms.
     */
    private boolean isRemoveAllow = true;

    public RecyclePullAdapter(Context context, AppContext ac, ArrayList<RecyclePull> list, TopicCreatePictureActivity.OnStartDragListener onStartDragListener) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = ac;
        this.onStartDragListener = onStartDragListener;
        // The type each entry reports selects the layout: 0 for a picked file, 1 for the add tile.
        addItemType(0, R.layout.create_picture_item);
        addItemType(1, R.layout.create_picture_add_item);
    }

    @Override
    public void convert(BaseViewHolder helper, RecyclePull item) {
        switch (helper.getItemViewType()) {
            case 0:
                ImageView image = helper.getView(R.id.image);
                ImageView videoImage = helper.getView(R.id.videoImage);
                ImageLoadGlide.loadImage(item.getFilePath(), image);
                // File type 1 gets the video overlay icon. Any other type hides it explicitly
                // because holders are recycled.
                if (item.getFileType() == 1) {
                    videoImage.setVisibility(View.VISIBLE);
                } else {
                    videoImage.setVisibility(View.GONE);
                }

                // Before startUpload none of the status views are touched here, so they keep the
                // layout's initial visibility.
                if (isStartUpload) {


                    ImageView closeImage = helper.getView(R.id.closeImage);
                    LinearLayout hintLinear = helper.getView(R.id.hintLinear);
                    TextView hintText = helper.getView(R.id.hintText);
                    GifImageView hintGifImage = helper.getView(R.id.hintGifImage);
                    RelativeLayout progressRel = helper.getView(R.id.progressRel);

                    // Resets to a neutral state (strip shown, gif and progress hidden) so that
                    // only status 1 brings the gif and progress back on a recycled row.
                    hintLinear.setVisibility(View.VISIBLE);
                    hintGifImage.setVisibility(View.GONE);
                    progressRel.setVisibility(View.GONE);

                    if (isRemoveImageVisible) {
                        closeImage.setVisibility(View.VISIBLE);
                    } else {
                        closeImage.setVisibility(View.GONE);
                    }

                    // Status 0 (waiting) and 1 (uploading) tint the strip yellow, 2 (success)
                    // green, and 3 (failed) and 4 (rejected) red. Only status 1 shows the gif and
                    // progress block. Any other value keeps the text and tint the row already had.
                    switch (item.getStatus()) {
                        case 0:
                            hintText.setText("等待上传");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                            break;
                        case 1:
                            hintText.setText("上传中");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                            hintGifImage.setVisibility(View.VISIBLE);
                            progressRel.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            hintText.setText("上传成功");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.green_09bb07), PorterDuff.Mode.SRC_IN);
                            break;
                        case 3:
                            hintText.setText("上传失败");
                            hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            break;
                        case 4:
                            hintText.setText("违规");
                            hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            break;
                    }
                }


                // The remove listener is attached on every bind, even before upload starts, so
                // removal works whenever the button is visible.
                helper.getView(R.id.closeImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isRemoveAllow) {
                            isRemoveAllow = false;

                            // The Handler is created on the thread handling the click, so the 300
                            // ms reset that re-enables removal runs back on that thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isRemoveAllow = true;
                                }
                            }, 300);
                            // The event is posted before the entry is removed, so listeners
                            // receive the index the file had while it was still in the list.
                            EventBus.getDefault().post(new MessageEvent<>(64, helper.getAdapterPosition()));
                            list.remove(helper.getAdapterPosition());
                            notifyItemRemoved(helper.getAdapterPosition());
                            notifyItemChanged(helper.getAdapterPosition());
                        }
                    }
                });
                break;
            case 1:
                helper.getView(R.id.addImageRel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adding is refused with a toast only while uploading with removal hidden.
                        // Before startUpload, or once removal is shown again, event 63 is posted.
                        if (isStartUpload && !isRemoveImageVisible) {
                            JUtils.Toast("正在上传中，目前不能添加文件");
                        } else {
                            EventBus.getDefault().post(new MessageEvent<>(63));
                        }
                    }
                });
                break;
        }

        // The holder itself goes to the drag listener. Returning false leaves the long press
        // unconsumed.
        if (item.getType() == 0) {
            helper.getView(R.id.rootView).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onStartDragListener.onStartDrag(helper);
                    return false;
                }
            });
        }

    }

    /**
     * Switches every row into upload mode with remove buttons hidden. Status is drawn only in this
     * mode, so this must run before status changes appear.
     */
    public void startUpload() {
        isStartUpload = true;
        isRemoveImageVisible = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so both the remove button and the add-tile check use the new value.
     */
    public void setRemoveImageVisible(boolean isRemoveImageVisible) {
        this.isRemoveImageVisible = isRemoveImageVisible;
        notifyDataSetChanged();
    }

    /**
     * Page 0 replaces everything; later pages append and notify only the inserted range, shifted
     * by the header count. Example: with no header and 9 files, 3 more are inserted at positions 9
     * to 11.
     */
    public void reloadListView(int page, ArrayList<RecyclePull> list) {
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
