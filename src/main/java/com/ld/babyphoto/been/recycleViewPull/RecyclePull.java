/*
 * Mutable state for one tile of a multi-item list; the upload fields start at 0 or null and are
 * filled through their setters. Status is a bare int, and setStatus stores any value it is given.
 */
package com.ld.babyphoto.been.recycleViewPull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tile of the post creator: type 0 a picked file, type 1 the add button. status: 0 waiting,
 * 1 uploading, 2 uploaded, 3 failed, 4 rejected. The online* fields come back from the upload.
 */
public class RecyclePull implements MultiItemEntity {
    /**
     * Read by both getItemType and getType, so the two always agree; a tile created without
     * setType reads 0, which makes it a picked-file tile.
     */
    private int type;
    private int fileType;
    private String filePath;
    private int status;
    /**
     * Stored as given and not kept in step with the tile's place in any list, so it holds whatever
     * the last setPosition call wrote.
     */
    private int position;
    private String onlinePath;
    private int onlineWidth;
    private int onlineHeight;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public int getOnlineWidth() {
        return onlineWidth;
    }

    public void setOnlineWidth(int onlineWidth) {
        this.onlineWidth = onlineWidth;
    }

    public int getOnlineHeight() {
        return onlineHeight;
    }

    public void setOnlineHeight(int onlineHeight) {
        this.onlineHeight = onlineHeight;
    }
}
