/*
 * Holds one media file from the device for the picker grid: its path, its kind and, for videos, a
 * display duration.
 */
package com.melvozo.select.bean;

/**
 * One device media file: fileType 0 image, 1 video, 2 gif.
 */
public class FileMsg {
    /**
     * 0 is a picture, 1 a video and 2 a gif.
     */
    private int fileType;
    private String filePath;
    /**
     * Set only for videos, as "mm:ss".
     */
    private String videoTime;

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

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
