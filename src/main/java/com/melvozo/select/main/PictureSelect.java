/*
 * Collects picture-picker options on one shared instance and launches the picker screen with them.
 * getInstance creates that instance lazily. Each setter stores one option and returns the shared
 * instance so calls can be chained, and start copies every option into the launch Intent. Options
 * stay on the instance after start, so a later launch reuses any value not set again.
 */
package com.melvozo.select.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvozo.select.R;
import com.melvozo.select.ui.PictureSelectMain;

public class PictureSelect {

    /**
     * 默认为多选
     */
    private boolean isMoreSelect = true;
    /**
     * 图片文件的类型
     */
    private int fileType;
    /**
     * 是否裁剪
     */
    private boolean isCrop = false;
    /**
     * 最多选择图片数量
     */
    private int maxCount = 9;
    /**
     * 混选模式的时候，最多选择视频数量
     */
    private int videoCount = 1;
    /**
     * gif文件的类型
     */
    private int gifType;
    /**
     * 当前实例
     */
    private static PictureSelect pictureSelect;
    /**
     * 保存本地路径
     */
    private String saveLocalPath;

    /**
     * 混选模式 默认关闭
     */
    private boolean isMixSelect;

    /**
     * The outer null test skips the lock once the instance exists. The inner test keeps two
     * threads that both saw null from each creating an instance.
     */
    public static PictureSelect getInstance() {
        if (pictureSelect == null) {
            synchronized (PictureSelect.class) {
                if (pictureSelect == null) {
                    pictureSelect = new PictureSelect();
                }
            }
        }

        return pictureSelect;
    }


    /**
     * Returns the shared static instance rather than this, so a chain keeps configuring the
     * singleton.
     */
    public PictureSelect setMoreSelect(boolean isMoreSelect) {
        this.isMoreSelect = isMoreSelect;
        return pictureSelect;
    }


    public PictureSelect setCrop(boolean isCrop) {
        this.isCrop = isCrop;
        return pictureSelect;
    }


    public PictureSelect setFileType(int type) {
        this.fileType = type;
        return pictureSelect;
    }


    public PictureSelect setFileGifType(int type) {
        this.gifType = type;
        return pictureSelect;
    }


    public PictureSelect setFileMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return pictureSelect;
    }

    public PictureSelect setSaveLocalPath(String saveLocalPath) {
        this.saveLocalPath = saveLocalPath;
        return pictureSelect;
    }

    public PictureSelect setMixMode(boolean isMixSelect) {
        this.isMixSelect = isMixSelect;
        return pictureSelect;
    }

    public PictureSelect setVideoCount(int videoCount) {
        this.videoCount = videoCount;
        return pictureSelect;
    }


    public void start(Context context) {
        // 如果是裁剪、保证最大个数至少为一
        if (isCrop) {
            if (maxCount <= 0) maxCount = 1;
        }


        Intent intent = new Intent(context, PictureSelectMain.class);
        Bundle bundle = new Bundle();
        // Each option travels under its own field name as the Bundle key.
        bundle.putBoolean("isMoreSelect", isMoreSelect);
        bundle.putBoolean("isCrop", isCrop);
        bundle.putInt("maxCount", maxCount);
        bundle.putString("saveLocalPath", saveLocalPath);
        bundle.putInt("fileType", fileType);
        bundle.putInt("gifType", gifType);
        bundle.putBoolean("isMixSelect", isMixSelect);
        bundle.putInt("videoCount", videoCount);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The cast means context must be an Activity. The transition is set right after
        // startActivity so that it applies to this launch.
        activity_in_bottom_to_top((Activity) context);
    }


    public void activity_in_bottom_to_top(Activity activity) {
        // Replaces the default transition with two of the library's animation resources: the first
        // for the screen entering, the second for the one leaving.
        activity.overridePendingTransition(R.anim.picture_select_activity_bottom_to_top, R.anim.picture_select_activity_alpha_open_second);

    }

}
