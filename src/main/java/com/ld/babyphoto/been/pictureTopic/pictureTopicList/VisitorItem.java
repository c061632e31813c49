/*
 * Holds an id, a userid and a logo; PictureTopicItem's listUpUser uses this class, which has the
 * extra id field the detail-package VisitorItem lacks.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicList;

public class VisitorItem {
    private int id;
    private int userid;
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
