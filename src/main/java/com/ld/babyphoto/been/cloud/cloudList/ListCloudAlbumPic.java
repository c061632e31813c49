/*
 * Holds one cell of a cloud album list: id, type, time, thumbnail and original picture strings, a
 * video marker with its path, and a record-time string.
 */
package com.ld.babyphoto.been.cloud.cloudList;

/**
 * type 1 is a date header row (only time set), type 0 a picture cell or an empty filler.
 */
public class ListCloudAlbumPic {
    private int id;
    /**
     * type is a plain int with no check, so an object whose type was never set reads 0.
     */
    private int type;
    private String time;
    private String pic;
    /**
     * pic and originalPic are independent strings; setting one does not change the other.
     */
    private String originalPic;
    /**
     * isvideo is an int rather than a boolean, so an absent value reads 0; videoPath is stored
     * separately.
     */
    private int isvideo;
    private String videoPath;
    private String strrecord_time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOriginalPic() {
        return originalPic;
    }

    public void setOriginalPic(String originalPic) {
        this.originalPic = originalPic;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getStrrecord_time() {
        return strrecord_time;
    }

    public void setStrrecord_time(String strrecord_time) {
        this.strrecord_time = strrecord_time;
    }
}
