/*
 * Holds one person's display data as three strings: logo, rname and strlastLoginTime.
 * FatherPartner has identical fields but is a separate type, so code taking one will not accept
 * the other.
 */
package com.ld.babyphoto.been.baby.babyDetail;

public class MotherPartner {
    private String logo;
    private String rname;
    private String strlastLoginTime;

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

    public String getStrlastLoginTime() {
        return strlastLoginTime;
    }

    public void setStrlastLoginTime(String strlastLoginTime) {
        this.strlastLoginTime = strlastLoginTime;
    }
}
