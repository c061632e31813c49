/*
 * Holds one feed entry: ids, author and text fields, counters, and four nested lists for visitors,
 * comments, pictures and videos. Besides getters and setters, the only logic is getItemType, which
 * the com.chad.library multi-item adapter reads through MultiItemEntity to pick a row layout. It
 * reads listVideo and listPic each time it is called, so replacing either list changes the type
 * reported on the next call.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicList;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class PictureTopicItem implements MultiItemEntity {
    private int id;
    private int bid;
    private int userid;
    private String logo;
    private String rname;
    private String strrecord_time;
    private String str_birthday;
    private String title;
    private String brief;
    private String str_publishtime;
    private int goodcount;
    private int commentcount;
    private int islike;
    /**
     * Resolves to the VisitorItem in this same package, the one with an id field, not the
     * userid-and-logo class in the detail package.
     */
    private List<VisitorItem> listUpUser;
    private List<Comment> comment;
    /**
     * getItemType counts the entries of this list, so its size, not the entries' isvideo values,
     * decides the picture row type.
     */
    private List<PictureTopicMediaItem> listPic;
    private List<ListVideo> listVideo;

    /**
     * Row type for the feed adapter: 10 for a video post, otherwise the number of pictures (1 to 9),
     * 0 for a text-only post.
     */
    @Override
    public int getItemType() {
        // Video wins over pictures: an item with one video and three pictures returns 10, not 3. A
        // null or empty listVideo falls through to the picture count.
        if (listVideo != null && listVideo.size() != 0) {
            return 10;
        }
        // Caps at 9, so 12 pictures give min(12, 9) = 9 and share the nine-picture layout; a null
        // list and an empty list both give 0.
        return listPic == null ? 0 : Math.min(listPic.size(), 9);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getStrrecord_time() {
        return strrecord_time;
    }

    public void setStrrecord_time(String strrecord_time) {
        this.strrecord_time = strrecord_time;
    }

    public String getStr_birthday() {
        return str_birthday;
    }

    public void setStr_birthday(String str_birthday) {
        this.str_birthday = str_birthday;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStr_publishtime() {
        return str_publishtime;
    }

    public void setStr_publishtime(String str_publishtime) {
        this.str_publishtime = str_publishtime;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public List<VisitorItem> getListUpUser() {
        return listUpUser;
    }

    public void setListUpUser(List<VisitorItem> listUpUser) {
        this.listUpUser = listUpUser;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public List<PictureTopicMediaItem> getListPic() {
        return listPic;
    }

    public void setListPic(List<PictureTopicMediaItem> listPic) {
        this.listPic = listPic;
    }

    public List<ListVideo> getListVideo() {
        return listVideo;
    }

    public void setListVideo(List<ListVideo> listVideo) {
        this.listVideo = listVideo;
    }
}
