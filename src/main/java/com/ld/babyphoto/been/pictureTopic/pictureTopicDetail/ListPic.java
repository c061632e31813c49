/*
 * Describes one media item in a picture topic: an id, a video marker, pixel width and height, a
 * picture string, a definitionPic string, and a video path.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicDetail;

public class ListPic {
    private int id;
    private int isvideo;
    /**
     * width and height are ints that read 0 when absent, so a ratio computed from them must handle
     * 0; integer division by zero throws ArithmeticException.
     */
    private int width;
    private int height;
    private String pic;
    private String definitionPic;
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

    public String getDefinitionPic() {
        return definitionPic;
    }

    public void setDefinitionPic(String definitionPic) {
        this.definitionPic = definitionPic;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
