/*
 * Holds one media entry with an id, an int isvideo flag, pic and videoPath.
 * PictureTopicItem.getItemType checks only whether its list of these is non-empty, never these
 * field values, when it picks the video row type.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicList;

public class ListVideo {
    private int id;
    private int isvideo;
    private String pic;
    private String videoPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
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
