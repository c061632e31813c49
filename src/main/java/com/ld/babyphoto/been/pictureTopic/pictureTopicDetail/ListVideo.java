/*
 * Holds one video's pixel width and height, a picture string, and its path. Compared with ListPic,
 * it has no id, no video marker and no definitionPic.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicDetail;

public class ListVideo {
    private int width;
    private int height;
    private String pic;
    private String videoPath;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
