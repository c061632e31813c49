/*
 * Holds seventeen values for one configurable entry: int switches and counters, a status, a
 * version string, image and item strings, and a jump id. Each accessor reads or writes a single
 * field with no checks. The getters and setters follow a different order from the fields, which
 * does not affect behaviour. ContentConfig holds one instance through its fuceng field.
 */
package com.ld.babyphoto.been.netConfig;

public class Fuceng {

    private int fucengSwitch;
    private int homeSwitch;
    /**
     * The field name starts with set, so its accessors become getSetYCQSwitch and setSetYCQSwitch.
     */
    private int setYCQSwitch;
    private int pinglunSwitch;
    /**
     * BaikeSwitch is the one capitalised field here; setBaikeSwitch assigns it without this
     * because the parameter baikeSwitch differs in case.
     */
    private int BaikeSwitch;
    /**
     * timeLater, timeCount and status are plain ints with no range or unit check, so negative
     * values are stored as given.
     */
    private int timeLater;
    private int status;
    /**
     * version is kept as a String, so a value such as 1.10 is held as text and not turned into a
     * number here.
     */
    private String version;
    private String imageUrl;
    private String itemName;
    private String itemUrl;
    private int isClick;
    private int timeCount;
    private int isEveryDayFuceng;
    private int isStrongFuceng;
    /**
     * isweb has the same accessor names as the matching field in AdFloatPacket. jumpId below,
     * however, is spelled with a lower-case d, so its accessors are getJumpId and setJumpId, not
     * getJumpID as in AdFloatPacket.
     */
    private int isweb;
    private String jumpId;

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public int getFucengSwitch() {
        return fucengSwitch;
    }

    public void setFucengSwitch(int fucengSwitch) {
        this.fucengSwitch = fucengSwitch;
    }

    public int getHomeSwitch() {
        return homeSwitch;
    }

    public void setHomeSwitch(int homeSwitch) {
        this.homeSwitch = homeSwitch;
    }

    public int getSetYCQSwitch() {
        return setYCQSwitch;
    }

    public void setSetYCQSwitch(int setYCQSwitch) {
        this.setYCQSwitch = setYCQSwitch;
    }

    public int getPinglunSwitch() {
        return pinglunSwitch;
    }

    public void setPinglunSwitch(int pinglunSwitch) {
        this.pinglunSwitch = pinglunSwitch;
    }

    public int getBaikeSwitch() {
        return BaikeSwitch;
    }

    public void setBaikeSwitch(int baikeSwitch) {
        BaikeSwitch = baikeSwitch;
    }

    public int getTimeLater() {
        return timeLater;
    }

    public void setTimeLater(int timeLater) {
        this.timeLater = timeLater;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsweb() {
        return isweb;
    }

    public void setIsweb(int isweb) {
        this.isweb = isweb;
    }

    public int getIsStrongFuceng() {
        return isStrongFuceng;
    }

    public void setIsStrongFuceng(int isStrongFuceng) {
        this.isStrongFuceng = isStrongFuceng;
    }

    public int getIsEveryDayFuceng() {
        return isEveryDayFuceng;
    }

    public void setIsEveryDayFuceng(int isEveryDayFuceng) {
        this.isEveryDayFuceng = isEveryDayFuceng;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
