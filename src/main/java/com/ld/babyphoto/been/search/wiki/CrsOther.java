/*
 * Holds one entry of the crs_other list kept by Other: numbers, texts, flags and a single nested
 * Chapter, each reached through a plain getter and setter. Apart from the cover size, every field
 * begins at the Java default of 0 or null. No method reads another field or checks its input.
 */
package com.ld.babyphoto.been.search.wiki;

public class CrsOther {

    /**
     * Cover size starts at 1080 by 1420 rather than 0, so an instance whose size is never set
     * still gives a height to width ratio of 1420/1080, about 1.31. The setters replace either
     * value with no bounds check, so 0 or negative values pass through.
     */
    private int cover_width = 1080;
    private int cover_height = 1420;
    private int id;
    private String title;
    private String cover_pic;
    /**
     * Held by reference: setChapter stores the object passed in, so later changes to that object
     * show through getChapter, and null is kept as null.
     */
    private Chapter chapter;
    private int readed_chapter_count;//已读数
    private int chapter_count;//总章节
    private int isvideo;//是否视频课
    private int isbuy;
    private int isfree;
    private int isshare;
    private String share_desc;//分享描述
    private String freedesc;

    public int getCover_width() {
        return cover_width;
    }
    public void setCover_width(int cover_width) {
        this.cover_width = cover_width;
    }
    public int getCover_height() {
        return cover_height;
    }
    public void setCover_height(int cover_height) {
        this.cover_height = cover_height;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPic() {
        return cover_pic;
    }

    public void setCoverPic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public int getReadedChapterCount() {
        return readed_chapter_count;
    }

    public void setReadedChapterCount(int readed_chapter_count) {
        this.readed_chapter_count = readed_chapter_count;
    }

    public int getChapterCount() {
        return chapter_count;
    }

    public void setChapterCount(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getIsfree() {
        return isfree;
    }
    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }
    public int getIsshare() {
        return isshare;
    }
    public void setIsshare(int isshare){
        this.isshare=isshare;
    }
    public String getShareDesc() {
        return share_desc;
    }
    public void setShareDesc(String share_desc){
        this.share_desc=share_desc;
    }
    public String getFreedesc() { return freedesc; }
    public void setFreedesc(String freedesc) { this.freedesc = freedesc; }
    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }
}
