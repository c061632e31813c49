/*
 * Carries six values read together as one packet: an int switch, a content string, an image URL
 * string, an int isweb value, an item URL string and a jump ID string, each behind a plain getter
 * and setter.
 */
package com.ld.babyphoto.been.netConfig;

public class AdFloatPacket {
    /**
     * ADSwitch and isweb are ints with no range check, so any value set is returned as is, and
     * unset they read 0.
     */
    private int ADSwitch;
    private String content;
    private String imageUrl;
    private int isweb;
    private String itemUrl;
    private String jumpID;

    public int getADSwitch() {
        return ADSwitch;
    }

    public void setADSwitch(int ADSwitch) {
        this.ADSwitch = ADSwitch;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsweb() {
        return isweb;
    }

    public void setIsweb(int isweb) {
        this.isweb = isweb;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getJumpID() {
        return jumpID;
    }

    public void setJumpID(String jumpID) {
        this.jumpID = jumpID;
    }
}
