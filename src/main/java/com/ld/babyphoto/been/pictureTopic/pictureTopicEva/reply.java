/*
 * Holds one nested entry with an id, rname, content and goodcount but no list of its own, so
 * nesting stops one level below PicDetailEva; unset ints read 0 and strings null.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicEva;

public class reply {
    private int id;
    private String rname;
    private String content;
    private int goodcount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }
}
