/*
 * Holds one record with int id and sex fields and the Strings nickname, logo, marks, phone and
 * openname. It is the userInfo package's Data, separate from the other Data classes, and has only
 * unchecked getters and setters.
 */
package com.ld.babyphoto.been.user.userInfo;

public class Data {
    private int id;
    private String nickname;
    private String logo;
    private String marks;
    /**
     * An int, so setSex accepts any value, and it reads 0 until set.
     */
    private int sex;
    private String phone;
    private String openname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenname() {
        return openname;
    }

    public void setOpenname(String openname) {
        this.openname = openname;
    }
}
