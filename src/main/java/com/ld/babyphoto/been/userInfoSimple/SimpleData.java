/*
 * Flat value holder for one record's ints (sex, ids, type and two flag-like values) and Strings
 * (names, pictures and two childbirth values). Each getter returns its field and each setter
 * replaces it directly, with no validation. Int fields read as 0 and String fields as null until
 * set, so callers cannot tell an unset int from a real 0.
 */
package com.ld.babyphoto.been.userInfoSimple;

public class SimpleData {
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Kept separate from childbirth below: the two strings are set and read independently, and
     * nothing here keeps them in step.
     */
    private String str_childbirth;

    public String getStr_childbirth() {
        return str_childbirth;
    }

    public void setStr_childbirth(String str_childbirth) {
        this.str_childbirth = str_childbirth;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stored as an int rather than a boolean, so any integer is accepted; callers decide which
     * values count as true.
     */
    private int isfollow;

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int babyid;

    public int getBabyid() {
        return babyid;
    }

    public void setBabyid(int babyid) {
        this.babyid = babyid;
    }

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Like isfollow, an int flag with no range check; an unset value reads as 0.
     */
    private int ispurchase;

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String childbirth;

    public String getChildbirth() {
        return childbirth;
    }

    public void setChildbirth(String childbirth) {
        this.childbirth = childbirth;
    }
}
