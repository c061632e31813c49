/*
 * Holds one media entry with an id, an isvideo flag, pic, definition_pic and video_path;
 * PictureTopicItem keeps these in listPic and counts them in getItemType. It adds definition_pic
 * beyond ListVideo and spells the path field video_path rather than videoPath, so the two classes
 * are not interchangeable.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicList;

public class PictureTopicMediaItem {
    private int id;
    private int isvideo;
    private String pic;
    private String definition_pic;
    private String video_path;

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

    public String getDefinition_pic() {
        return definition_pic;
    }

    public void setDefinition_pic(String definition_pic) {
        this.definition_pic = definition_pic;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }
}
