/*
 * Binds FileMsg items to tiles with a type overlay (type 1 shows the video icon and time, type 2
 * shows "GIF") and toggles their file paths in a static selected list. Unless mixed selection is
 * on, the type of the first pick is stored in fileType. Tiles of any other type then lose their
 * select icon, get a pale filter and ignore taps, until the list empties and fileType returns to
 * -1. A tap is checked in order: type lock, single-select, video cap, overall cap, then the
 * toggle. While nothing is selected, binding position 0 sends its path to callBack.backFirstImage.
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

public class pictureSelectAdapter extends CommonAdapter<FileMsg> {
    /**
     * 已选中的文件路径
     */
    public static List<String> mSelectedImage = new LinkedList<String>();
    private static HashMap<String, Integer> map = new HashMap<>();
    /**
     * Overall cap on selected files. The constructor always overwrites this default.
     */
    private int maxCount = 9;

    /**
     * 是否开启图片、视频混合选择
     */
    private boolean isMixSelect;

    /**
     * 是否开启多选
     */
    private boolean isMoreSelect;

    /**
     * 已选中的文件类型
     * 0 代表图片，1代表视频,2代表gif图片
     */
    private int fileType = -1;
    /**
     * Cap that applies only while the selection is locked to videos.
     */
    private int videoCount;
    private PictureSelectAndCropMain.CallBack callBack;

    public pictureSelectAdapter(Context context, ArrayList<FileMsg> mDatas, int itemLayoutId, boolean isMoreSelect, boolean isMixSelect, int maxCount, int videoCount, PictureSelectAndCropMain.CallBack callBack) {
        super(context, mDatas, itemLayoutId);
        this.isMoreSelect = isMoreSelect;
        this.isMixSelect = isMixSelect;
        this.maxCount = maxCount;
        // A videoCount of 0 means no separate video cap. Example: maxCount 9 with videoCount 0
        // gives a video cap of 9.
        if (videoCount == 0) {
            this.videoCount = maxCount;
        } else {
            this.videoCount = videoCount;
        }
        this.callBack = callBack;
    }


    @Override
    public void convert(final ViewHolder holder, final FileMsg item) {
        final ImageView mImageView = (ImageView) holder.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) holder.getView(R.id.id_item_select);
        final TextView selectPositionText=(TextView)holder.getView(R.id.selectPositionText);
        final TextView id_video_time = (TextView) holder.getView(R.id.id_video_time);
        final ImageView id_is_video_flag = (ImageView) holder.getView(R.id.id_is_video_flag);
        switch (item.getFileType()) {
            case 0:
                id_video_time.setVisibility(View.GONE);
                id_is_video_flag.setVisibility(View.GONE);
                break;
            case 1:
                //视频
                id_video_time.setVisibility(View.VISIBLE);
                id_is_video_flag.setVisibility(View.VISIBLE);
                id_video_time.setText(item.getVideoTime());
                id_is_video_flag.setImageResource(R.drawable.picture_select_video_icon);
                break;
            case 2:
                //gif图片
                id_video_time.setVisibility(View.VISIBLE);
                id_is_video_flag.setVisibility(View.GONE);
                id_video_time.setText("GIF");
                break;
        }

        // Reset for the recycled view. The selected state is reapplied below from mSelectedImage.
        holder.setImageResource(R.id.id_item_select,
                R.drawable.picture_unselected);
        // A null path falls back to the placeholder image.
        if (item.getFilePath() != null) {
            holder.setImageByUrl(R.id.id_item_image, item.getFilePath());
        } else {
            holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        }

        // The number text is always hidden in this adapter. Only the tick icon and dimming mark a
        // selection.
        mImageView.setColorFilter(null);
        selectPositionText.setVisibility(View.GONE);
        mSelect.setVisibility(View.VISIBLE);
        if (mSelectedImage.contains(item.getFilePath())) {
            mSelect.setImageResource(R.drawable.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }

        // While fileType is -1 no case matches and no tile is greyed out. Once a type is locked,
        // every tile of another type is shown as unavailable.
        if (!isMixSelect) {
            switch (fileType) {
                case 0:
                    if (item.getFileType() != 0) {
                        mSelect.setVisibility(View.GONE);
                        mImageView.setColorFilter(Color.parseColor("#95FFFFFF"));
                    }
                    break;
                case 1:
                    if (item.getFileType() != 1) {
                        mSelect.setVisibility(View.GONE);
                        mImageView.setColorFilter(Color.parseColor("#95FFFFFF"));
                    }
                    break;
                case 2:
                    if (item.getFileType() != 2) {
                        mSelect.setVisibility(View.GONE);
                        mImageView.setColorFilter(Color.parseColor("#95FFFFFF"));
                    }
                    break;
            }
        }

        if (callBack != null) {
            if (mSelectedImage.size() == 0 && holder.getPosition() == 0) {
                callBack.backFirstImage(item.getFilePath());
            }
        }

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a tile of another type is ignored without any message.
                if (fileType != -1) {
                    if (!isMixSelect) {
                        if (fileType != item.getFileType()) {
                            return;
                        }
                    }
                }

                // Single-select rejects a new item while another is selected. The selected one can
                // still be tapped off.
                if (!isMoreSelect) {
                    if (mSelectedImage.size() == 1 && !mSelectedImage.contains(item.getFilePath())) {
                        Toast.makeText(mContext, "只能选择一张图片或视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Because of the type lock, every selected item is a video here. Example: with
                // videoCount 3 and 3 videos chosen, a fourth video gets a toast, while a chosen
                // one can still be removed.
                if (!isMixSelect && fileType == 1) {
                    if (mSelectedImage.size() >= videoCount && !mSelectedImage.contains(item.getFilePath())) {
                        Toast.makeText(mContext, "最多只能选择" + videoCount + "个视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Like the video cap, this only blocks additions.
                if (mSelectedImage.size() >= maxCount && !mSelectedImage.contains(item.getFilePath())) {
                    Toast.makeText(mContext, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Emptying the list unlocks the type, and the full redraw brings greyed-out tiles
                // back.
                if (mSelectedImage.contains(item.getFilePath())) {
                    mSelectedImage.remove(item.getFilePath());
                    mSelect.setImageResource(R.drawable.picture_unselected);
                    mImageView.setColorFilter(null);
                    if (mSelectedImage.size() == 0) {
                        fileType = -1;
                        notifyDataSetChanged();
                    }
                } else {
                    // The first pick in single-type mode locks fileType. It then redraws all tiles
                    // so the other types grey out at once.
                    if (!isMixSelect) {
                        if (mSelectedImage.size() == 0) {
                            // The type is taken from getFileType(), matching the tap filter and the overlays.
                            if (item.getFileType() == 1) {
                                fileType = 1;
                            } else {
                                // Any type other than 1 or 2 locks the selection to 0.
                                if (item.getFileType() == 2) {
                                    fileType = 2;
                                } else {
                                    fileType = 0;
                                }
                            }
                            mSelectedImage.add(item.getFilePath());
                            mSelect.setImageResource(R.drawable.pictures_selected);
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                            notifyDataSetChanged();

                        } else {
                            mSelectedImage.add(item.getFilePath());
                            mSelect.setImageResource(R.drawable.pictures_selected);
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                        }

                    } else {
                        // In mixed mode no type is locked, so only the counts limit selection.
                        mSelectedImage.add(item.getFilePath());
                        mSelect.setImageResource(R.drawable.pictures_selected);
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                    }

                }
            }
        });

    }

    /**
     * Replaces the contents of mDatas in place and redraws. The static selection list is
     * untouched, so paths that appear in the new data stay selected.
     */
    public void reloadListView(ArrayList<FileMsg> arrayList) {
        mDatas.clear();
        mDatas.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Leaves fileType and the screen as they are. This only empties the shared static collections.
     */
    public void clearData() {
        if (mSelectedImage != null) {
            mSelectedImage.clear();
        }
        if (map != null) {
            map.clear();
        }
    }

    public boolean isSelected() {
        return mSelectedImage.size() > 0;

    }
}
