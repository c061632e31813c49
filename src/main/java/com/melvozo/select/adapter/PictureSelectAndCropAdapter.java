/*
 * Binds grid items, each a file name inside one directory, to image tiles and toggles their
 * selection on tap. Selected full paths (directory + "/" + name) are kept in a static list, so the
 * selection outlives any one adapter instance. In select-and-crop mode each selected tile shows
 * its 1-based pick number, taken from a static path-to-number map and counter; deselecting
 * renumbers everything through sortList. In the other mode a tick icon marks the selection
 * instead. While nothing is selected, binding position 0 reports that item's path through
 * callBack.backFirstImage. clearData is what resets the static list, map and counter.
 */
package com.melvozo.select.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvozo.select.R;
import com.melvozo.select.bean.FileMsg;
import com.melvozo.select.ui.PictureSelectAndCropMain;
import com.melvozo.select.util.CommonAdapter;
import com.melvozo.select.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PictureSelectAndCropAdapter extends CommonAdapter<String> {
    /**
     * 文件路径
     */
    private String mDirPath;
    /**
     * Insertion order is pick order, and sortList relies on that order to number tiles. The list
     * is static, so it is shared by every instance of this adapter.
     */
    public static List<String> mSelectedImage = new LinkedList<String>();
    private ArrayList<FileMsg> fileMsgsList;
    /**
     * 是否开启多选模式
     */
    private boolean flagMoreSelect = false;

    /**
     * 是否开启裁剪模式
     */
    private boolean flagCrop = false;

    private PictureSelectAndCropMain.CallBack callBack;

    /**
     * 是否选择图片
     */
    private boolean isFlagSelectImage = true;
    /**
     *是否开启多选并裁剪模式
     */
    private boolean isSelectAndCrop = false;
    /**
     * 最大的可选择数量
     */
    private int maxCount = 9;

    /**
     * Last pick number handed out in select-and-crop mode. Example: pick A, B, C to get 1, 2, 3.
     * Deselect B and sortList gives A=1, C=2 and sets this counter to 2, so the next pick gets 3.
     */
    private static int selectAndCropPosition;
    private static HashMap<String,Integer> map=new HashMap<>();

    public PictureSelectAndCropAdapter(Context context, List<String> mDatas,
                                       int itemLayoutId, String dirPath, boolean flagMoreSelect, boolean isFlagSelectImage, ArrayList<FileMsg> fileMsgsList,boolean isSelectAndCrop,int maxCount, PictureSelectAndCropMain.CallBack callBack) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.flagMoreSelect = flagMoreSelect;
        this.isFlagSelectImage = isFlagSelectImage;
        this.fileMsgsList = fileMsgsList;
        this.isSelectAndCrop = isSelectAndCrop;
        this.maxCount = maxCount;
        this.callBack = callBack;
    }

    @Override
    public void convert(final ViewHolder holder, final String item) {
        // Video mode: scans fileMsgsList for the entry whose path matches this item. If none
        // matches, no time text is set.
        if (!isFlagSelectImage) {
            holder.setImageResource(R.id.id_is_video_flag, R.drawable.picture_select_video_icon);
            //设置视频播放时间
            for (FileMsg file : fileMsgsList) {
                if (file.getFilePath().equals(mDirPath + "/" + item)) {
                    holder.setText(R.id.id_video_time, file.getVideoTime());
                    break;
                }
            }
        }
        // Views are recycled, so the placeholder and the unselected icon are set before the real
        // image loads. This stops a reused tile from briefly showing another file's state.
        holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        holder.setImageResource(R.id.id_item_select,
                R.drawable.picture_unselected);
        holder.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
        final ImageView mImageView = (ImageView) holder.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) holder.getView(R.id.id_item_select);
        final TextView selectPositionText=(TextView)holder.getView(R.id.selectPositionText);
        // Clears any dimming a recycled view still carries. The selection state is reapplied at
        // the end of convert.
        mImageView.setColorFilter(null);
        if(callBack!=null){
            // This fires on every bind of position 0 while the selection is empty, not just once.
            if(mSelectedImage.size()==0&&holder.getPosition()==0){
                callBack.backFirstImage(mDirPath + "/" + item);
            }
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-select mode rejects a second item while another is selected. Tapping the
                // already-selected item still falls through and toggles it off.
                if (!flagMoreSelect) {
                    if (mSelectedImage.size() == 1 && !mSelectedImage.contains(mDirPath + "/" + item)) {
                        Toast.makeText(mContext, "只能选择一张图片或视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The cap only blocks additions. With maxCount 9 and 9 selected, tapping a new
                // tile shows a toast, while tapping a selected tile removes it.
                if (mSelectedImage.size() >= maxCount && !mSelectedImage.contains(mDirPath + "/" + item)) {
                    Toast.makeText(mContext, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    if (isSelectAndCrop) {
                        if (mSelectedImage.contains(mDirPath + "/" + item)) {
                            mSelectedImage.remove(mDirPath + "/" + item);
                            mImageView.setColorFilter(null);
                            selectPositionText.setVisibility(View.GONE);
                            // Removing one pick shifts the numbers of later picks. So sortList
                            // rebuilds the map and redraws every tile.
                            sortList();
                        } else {
                            mSelectedImage.add(mDirPath + "/" + item);
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                            // Right after sortList or clearData the counter equals the list size,
                            // so the new pick gets size as its number.
                            selectAndCropPosition++;
                            selectPositionText.setText(""+selectAndCropPosition);
                            selectPositionText.setVisibility(View.VISIBLE);
                            map.put(mDirPath + "/" + item,selectAndCropPosition);
                        }
                        // The callback is notified after every toggle, but only in select-and-crop
                        // mode.
                        if (callBack != null) {
                            callBack.backSetImage();
                        }
                    } else {
                        if (mSelectedImage.contains(mDirPath + "/" + item)) {
                            mSelectedImage.remove(mDirPath + "/" + item);
                            mSelect.setImageResource(R.drawable.picture_unselected);
                            mImageView.setColorFilter(null);
                        } else {
                            mSelectedImage.add(mDirPath + "/" + item);
                            mSelect.setImageResource(R.drawable.pictures_selected);
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                        }
                    }

                }
            }
        });
        // On rebind, the selection state is restored from the shared list, and the number text
        // from the shared map.
        if(isSelectAndCrop){
            if(mSelectedImage.contains(mDirPath + "/" + item)){
                mImageView.setColorFilter(Color.parseColor("#77000000"));
                selectPositionText.setVisibility(View.VISIBLE);
                selectPositionText.setText("" + map.get(mDirPath + "/" + item));
            }else{
                selectPositionText.setVisibility(View.GONE);
            }
        }else{
            selectPositionText.setVisibility(View.GONE);
            mSelect.setVisibility(View.VISIBLE);
            if (mSelectedImage.contains(mDirPath + "/" + item)) {
                mSelect.setImageResource(R.drawable.pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }
    }

    /**
     * Numbers the selected paths 1..n in list order and sets the counter to n. It then redraws so
     * every visible number updates.
     */
    public void sortList(){
        map.clear();
        int i=0;
        for(String s:mSelectedImage){
            i++;
            map.put(s,i);
        }
        selectAndCropPosition=mSelectedImage.size();
        notifyDataSetChanged();
    }

    /**
     * Resets the counter, list and map. It does not call notifyDataSetChanged, so tiles already on
     * screen keep their look until they are redrawn.
     */
    public void clearData() {
        selectAndCropPosition=0;
        if (mSelectedImage != null) {
            mSelectedImage.clear();
        }
        if (map != null) {
            map.clear();
        }
    }

    public boolean isSelected(){
        if (mSelectedImage.size() > 0) {
            return true;
        } else {
            return false;
        }

    }


}
