/*
 * Holds one food entry for a list: an id, name texts and a picture. For each of four stages
 * (infant, suckle, confinement, pregnancy) it also holds an int level, a name and a class name.
 * Each field has one getter and one setter that pass the value in or out with no check, so unset
 * ints read 0 and unset Strings read null. Only pregnancy has a description field here.
 */
package com.ld.babyphoto.been.tool;

public class ToolEatListData {

    private int tid;
    private String name;
    private String alias;
    private String pic;
    private String desc;
    /**
     * The four stage levels are stored independently, and nothing ties a level to its matching
     * name or class name text, so keeping them in step is up to whoever sets them.
     */
    private int infant_type;//婴儿期育推荐等级
    private int suckle_type;//哺乳期推荐等级
    private int confinement_type;//月子期推荐等级
    private int pregnancy_type;//孕期推荐等级
    private String pregnancy_desc;//孕期描述
    /**
     * Name and class name texts follow the same infant, suckle, confinement, pregnancy order as
     * the levels above; each is a separate String with no default.
     */
    private String infant_name;
    private String suckle_name;
    private String confinement_name;
    private String pregnancy_name;
    private String infant_classname;
    private String suckle_classname;
    private String confinement_classname;
    private String pregnancy_classname;
    /**
     * type is a separate int, not derived from the four stage levels, and it stays 0 until setType
     * runs.
     */
    private int type;


    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Accessors drop the underscore from field names, as getInfantType for infant_type, so
     * renaming a field leaves the accessor names as they are.
     */
    public int getInfantType() {
        return infant_type;
    }

    public void setInfantType(int infant_type) {
        this.infant_type = infant_type;
    }

    public int getSuckleType() {
        return suckle_type;
    }

    public void setSuckleType(int suckle_type) {
        this.suckle_type = suckle_type;
    }

    public int getConfinementType() {
        return confinement_type;
    }

    public void setConfinementType(int confinement_type) {
        this.confinement_type = confinement_type;
    }

    public int getPregnancyType() {
        return pregnancy_type;
    }

    public void setPregnancyType(int pregnancy_type) {
        this.pregnancy_type = pregnancy_type;
    }

    public String getPregnancyDesc() {
        return pregnancy_desc;
    }

    public void setPregnancyDesc(String pregnancy_desc) {
        this.pregnancy_desc = pregnancy_desc;
    }

    public String getInfantName() {
        return infant_name;
    }

    public void setInfantName(String infant_name) {
        this.infant_name = infant_name;
    }

    public String getSuckleName() {
        return suckle_name;
    }

    public void setSuckleName(String suckle_name) {
        this.suckle_name = suckle_name;
    }

    public String getConfinementName() {
        return confinement_name;
    }

    public void setConfinementName(String confinement_name) {
        this.confinement_name = confinement_name;
    }

    public String getPregnancyName() {
        return pregnancy_name;
    }

    public void setPregnancyName(String pregnancy_name) {
        this.pregnancy_name = pregnancy_name;
    }

    public String getInfantClassname() {
        return infant_classname;
    }

    public void setInfantClassname(String infant_classname) {
        this.infant_classname = infant_classname;
    }

    public String getSuckleClassname() {
        return suckle_classname;
    }

    public void setSuckleClassname(String suckle_classname) {
        this.suckle_classname = suckle_classname;
    }

    public String getConfinementClassname() {
        return confinement_classname;
    }

    public void setConfinementClassname(String confinement_classname) {
        this.confinement_classname = confinement_classname;
    }

    public String getPregnancyClassname() {
        return pregnancy_classname;
    }

    public void setPregnancyClassname(String pregnancy_classname) {
        this.pregnancy_classname = pregnancy_classname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
