/*
 * Holds a whole new post in one object: String ids, a title, content, two int fields and an
 * ArrayList of PicItem. userid and bid are Strings here, whereas PictureTopicItem holds them as
 * ints, so values moving between the two need converting. All fields are plain with no checks, so
 * unset ints read 0 and unset Strings and the list read null.
 */
package com.ld.babyphoto.been.topic.create;

import java.util.ArrayList;

public class PictureCreate {
    private String id;
    private String userid;
    private String bid;
    private String title;
    private String content;
    private int open_type;
    private String record_time;
    private int isexisit_video;
    /**
     * Declared as ArrayList rather than List, so setListPic needs an ArrayList, and getListPic
     * returns that same instance.
     */
    private ArrayList<PicItem> listPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public int getIsexisit_video() {
        return isexisit_video;
    }

    public void setIsexisit_video(int isexisit_video) {
        this.isexisit_video = isexisit_video;
    }

    public ArrayList<PicItem> getListPic() {
        return listPic;
    }

    public void setListPic(ArrayList<PicItem> listPic) {
        this.listPic = listPic;
    }
}
