/*
 * Describes one relative entry: id and tuid integers, a display name in rname, a logo, last-login
 * text, and an authority value.
 */
package com.ld.babyphoto.been.baby.relative;

public class Relatives {
    private int id;
    private int tuid;
    private String rname;
    private String logo;
    private String strlastLoginTime;
    /**
     * authority is a plain int. No range is enforced here, and an absent value stays 0.
     */
    private int authority;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTuid() {
        return tuid;
    }

    public void setTuid(int tuid) {
        this.tuid = tuid;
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

    public String getStrlastLoginTime() {
        return strlastLoginTime;
    }

    public void setStrlastLoginTime(String strlastLoginTime) {
        this.strlastLoginTime = strlastLoginTime;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }
}
