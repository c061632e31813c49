/*
 * Holds one article view: text fields, an int hit, two share Strings, and three links to other
 * entries, previous, next and a relation list, all typed with the same-package Relation. KnowMain
 * wraps one of these beside a String code.
 */
package com.ld.babyphoto.been.wiki.wikiDesc;

import java.util.List;

/**
 * previous and next are null at the first and last article; only their id is read.
 */
public class Data {
    private String title;
    private String marks;
    /**
     * An int counter stored as given; nothing in this class increments it.
     */
    private int hit;
    private String info;
    private String pic;
    private String shareurl;
    private String xcx_shareurl;
    private Relation previous;
    private Relation next;
    /**
     * Reuses the Relation type of previous and next, so one class shapes both the neighbour links
     * and the listed entries; it is null, not empty, until setRelation runs.
     */
    private List<Relation> relation;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public void setXcx_shareurl(String xcx_shareurl) {
        this.xcx_shareurl = xcx_shareurl;
    }

    public Relation getPrevious() {
        return previous;
    }

    public void setPrevious(Relation previous) {
        this.previous = previous;
    }

    public Relation getNext() {
        return next;
    }

    public void setNext(Relation next) {
        this.next = next;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }
}
