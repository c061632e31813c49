/*
 * Plain data holder for one wiki list entry: five fields with getters and setters and no checks,
 * so unset strings read as null and unset ints as 0. Relation extends it and reuses every field
 * unchanged.
 */
package com.ld.babyphoto.been.wiki.wikiList;

public class Datum {
    private int id;
    private String title;
    private String marks;
    private int hit;
    private String pic;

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

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
