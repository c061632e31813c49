/*
 * Holds the full detail of one food entry: the same id, texts, four stage levels, names and class
 * names as ToolEatListData. It adds a description for each of the four stages and two lists,
 * nutrition and relation. The two classes share no code, so a field added to one does not appear
 * in the other. Every member is a plain getter or setter with no check or derivation, so unset
 * ints read 0 and unset Strings and lists read null.
 */
package com.ld.babyphoto.been.tool.eatDetail;

import java.util.List;

public class ToolEatDetailData {

    private int tid;
    private String name;
    private String alias;
    private String pic;
    private String desc;
    /**
     * Each stage level is stored apart from its name, class name and description, and nothing here
     * keeps the four values for one stage in step.
     */
    private int infant_type;//婴儿期育推荐等级
    private int suckle_type;//哺乳期推荐等级
    private int confinement_type;//月子期推荐等级
    private int pregnancy_type;//孕期推荐等级
    private String infant_name;
    private String suckle_name;
    private String confinement_name;
    private String pregnancy_name;
    private String infant_classname;
    private String suckle_classname;
    private String confinement_classname;
    private String pregnancy_classname;
    /**
     * Unlike ToolEatListData, which has only pregnancy_desc, this class keeps a description for
     * all four stages, in the order infant, suckle, confinement, pregnancy.
     */
    private String infant_desc;
    private String suckle_desc;
    private String confinement_desc;
    private String pregnancy_desc;
    /**
     * Both lists start null, not empty, so a reader must check for null before iterating, and an
     * empty list and a missing one stay distinct.
     */
    private List<Nutrition> nutrition;//营养元素
    private List<Relation> relation;//搭配食材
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
     * Accessors for the stage fields follow the field order and drop the underscores, as
     * getInfantType for infant_type.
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
    public String getInfantDesc() {
        return infant_desc;
    }
    public void setInfantDesc(String infant_desc) {
        this.infant_desc = infant_desc;
    }
    public String getSuckleDesc() {
        return suckle_desc;
    }
    public void setSuckleDesc(String suckle_desc) {
        this.suckle_desc = suckle_desc;
    }
    public String getConfinementDesc() {
        return confinement_desc;
    }
    public void setConfinementDesc(String confinement_desc) {
        this.confinement_desc = confinement_desc;
    }
    public String getPregnancyDesc() {
        return pregnancy_desc;
    }
    public void setPregnancyDesc(String pregnancy_desc) {
        this.pregnancy_desc = pregnancy_desc;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object's list.
     */
    public List<Nutrition> getNutrition() {
        return nutrition;
    }

    /**
     * Stores the caller's list reference as given, null included, so later edits to that list by
     * the caller show through getNutrition.
     */
    public void setNutrition(List<Nutrition> nutrition) {
        this.nutrition = nutrition;
    }
    public List<Relation> getRelation() {
        return relation;
    }
    /**
     * Follows the same reference rule as setNutrition: the relation list is kept as passed, null
     * included.
     */
    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }


}
