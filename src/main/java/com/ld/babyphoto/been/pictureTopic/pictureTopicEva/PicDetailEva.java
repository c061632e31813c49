/*
 * Holds one top-level entry with an id, several text fields, a goodcount and a nested list of
 * reply objects, so one instance carries an entry together with its replies. All members are plain
 * fields behind unchecked getters and setters, so ints read 0 and strings and the list read null
 * until set.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicEva;

import java.util.List;

public class PicDetailEva {
    private int id;
    private String logo;
    private String rname;
    private String content;
    private String time;
    private int goodcount;
    private String pic;
    /**
     * Typed with the lowercase reply class from this same package; getListReply returns this very
     * list, so adding to it changes this object.
     */
    private List<reply> listReply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<reply> getListReply() {
        return listReply;
    }

    public void setListReply(List<reply> listReply) {
        this.listReply = listReply;
    }
}
