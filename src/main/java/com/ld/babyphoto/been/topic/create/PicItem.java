/*
 * Holds one media entry with an int width and height, a pic and an int isvideo, and PictureCreate
 * gathers these in its listPic. Its width, height and pic match the shape of RecyclePull's online
 * fields.
 */
package com.ld.babyphoto.been.topic.create;

public class PicItem {
    private int width;
    private int height;
    private String pic;
    private int isvideo;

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

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }
}
