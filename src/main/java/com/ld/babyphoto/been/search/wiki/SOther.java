/*
 * Holds one result row with an id, a classid, an int type, a title and a pic, behind unchecked
 * getters and setters. Unlike Baike, it does not extend the wiki list Datum, so it inherits none
 * of Datum's fields.
 */
package com.ld.babyphoto.been.search.wiki;

public class SOther {
    private int id;
    private int classid;
    private int type;
    private String title;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
