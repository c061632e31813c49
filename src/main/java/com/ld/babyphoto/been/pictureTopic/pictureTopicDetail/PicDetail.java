/*
 * Detail of one picture topic post: bid and userid, the poster's rname and logo, time, title and
 * brief, good and comment counts, an islike marker, and three lists holding ListVideo items,
 * ListPic items, and VisitorItem entries in listUpUser. Every list stays null until set, and every
 * count reads 0.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicDetail;

import java.util.List;

public class PicDetail {
    private int bid;
    private int userid;
    private String rname;
    private String logo;
    private String time;
    private String title;
    private String brief;
    /**
     * goodcount and commentcount are stored as received; changing islike on this object does not
     * adjust goodcount.
     */
    private int goodcount;
    private int commentcount;
    /**
     * islike is an int rather than a boolean, so an absent value reads 0.
     */
    private int islike;
    private List<ListVideo> listVideo;
    private List<ListPic> listPic;
    /**
     * listUpUser is typed with VisitorItem, and its size is not tied to goodcount anywhere in this
     * class.
     */
    private List<VisitorItem> listUpUser;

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

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public List<ListVideo> getListVideo() {
        return listVideo;
    }

    public void setListVideo(List<ListVideo> listVideo) {
        this.listVideo = listVideo;
    }

    public List<ListPic> getListPic() {
        return listPic;
    }

    public void setListPic(List<ListPic> listPic) {
        this.listPic = listPic;
    }

    public List<VisitorItem> getListUpUser() {
        return listUpUser;
    }

    public void setListUpUser(List<VisitorItem> listUpUser) {
        this.listUpUser = listUpUser;
    }
}
