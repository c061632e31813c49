/*
 * Plain holder pairing an int userid with a logo string; unlike the VisitorItem in the list
 * package, it has no id field.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicDetail;

public class VisitorItem {
    private int userid;
    private String logo;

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
