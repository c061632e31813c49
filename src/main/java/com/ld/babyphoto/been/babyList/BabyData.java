/*
 * Plain holder for one baby record: ids, name, several picture strings, birthday and time text,
 * constellation, sex given both as text and as an int, a brief, default and follow markers, height
 * and weight, and a relation code.
 */
package com.ld.babyphoto.been.babyList;

public class BabyData {
    private int id;
    private String name;
    private String pic;
    private String fpic;
    private String background_pic;
    private String fbirthday;
    private String strtime;
    private String constellation;
    private String fsex;
    /**
     * sex and fsex are set independently; nothing in this class keeps the int and the text form
     * consistent.
     */
    private int sex;
    private String brief;
    /**
     * isdefault and follow are ints rather than booleans, and they read 0 until set.
     */
    private int isdefault;
    private int follow;
    /**
     * height and weight are strings here, so they must be parsed before any arithmetic, unlike the
     * float fields in the height-weight types.
     */
    private String height;
    private String weight;
    /**
     * relation is a plain int code with no range check; it reads 0 when absent.
     */
    private int relation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFpic() {
        return fpic;
    }

    public void setFpic(String fpic) {
        this.fpic = fpic;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public String getFbirthday() {
        return fbirthday;
    }

    public void setFbirthday(String fbirthday) {
        this.fbirthday = fbirthday;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
