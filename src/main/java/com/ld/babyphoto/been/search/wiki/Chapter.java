/*
 * Holds one chapter's values as plain fields, each with a getter and a setter. Nothing is checked
 * or derived, so every int starts at 0 and every String at null until its setter runs. CrsOther
 * keeps one of these as its chapter.
 */
package com.ld.babyphoto.been.search.wiki;

public class Chapter {
    private int id;
    /**
     * Field names keep underscores while the accessors use camel case, as chapter_title behind
     * getChapterTitle, so renaming either side leaves the other unchanged.
     */
    private String chapter_title;
    private int width;
    private int height;
    private String video_pic;
    private String path;
    /**
     * These int flags hold whatever number is set, with no range enforced, and an unset flag reads
     * as 0.
     */
    private int chapter_isvideo;
    private int isaudition;
    private int isreceive;//是否领取
    private int isvip_user;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChapterTitle() {
        return chapter_title;
    }

    public void setChapterTitle(String chapter_title) {
        this.chapter_title = chapter_title;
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

    public String getVideoPic() {
        return video_pic;
    }

    public void setVideoPic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getChapterIsvideo() {
        return chapter_isvideo;
    }

    public void setChapterIsvideo(int chapter_isvideo) {
        this.chapter_isvideo = chapter_isvideo;
    }

    public int getIsaudition() {
        return isaudition;
    }

    public void setIsaudition(int isaudition) {
        this.isaudition = isaudition;
    }

    public int getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(int isreceive) {
        this.isreceive = isreceive;
    }

    public int getIsvipUser() {
        return isvip_user;
    }

    public void setIsvipUser(int isvip_user) {
        this.isvip_user = isvip_user;
    }
}
