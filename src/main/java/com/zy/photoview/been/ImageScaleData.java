/*
 * Plain data holder for one viewer page. Gson fills it from the JSON extra, or the viewer fills it
 * itself from a bare URL; each field has only a getter and a setter.
 */
package com.zy.photoview.been;

/**
 * One page of the viewer: type 0 a picture, 1 a video. Sent to the viewer as JSON.
 */
public class ImageScaleData {
    /**
     * Sent to broadcast receivers as a decimal string.
     */
    private int id;
    /**
     * Any value other than 0 makes the viewer's download action report videoUrl instead of
     * imageUrl.
     */
    private int type;
    private String imageUrl;
    private String videoUrl;
    private String imageThumbnailUrl;
    private String desc;
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageThumbnailUrl() {
        return imageThumbnailUrl;
    }

    public void setImageThumbnailUrl(String imageThumbnailUrl) {
        this.imageThumbnailUrl = imageThumbnailUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
