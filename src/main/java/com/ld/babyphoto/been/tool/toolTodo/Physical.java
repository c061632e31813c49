/*
 * Holds one entry with six String fields and a relation list, matching Examination and Vaccine
 * field for field except for the relation element type. Getters return the stored values
 * unchanged.
 */
package com.ld.babyphoto.been.tool.toolTodo;

import java.util.List;

public class Physical {
    private String name;
    private String desc;
    private String brief;
    private String time;
    private String html;
    private String date;
    /**
     * Uses the toolTodo Relation from this package, which extends the wiki list Datum, not the
     * empty eatDetail Relation.
     */
    private List<Relation> relation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }
}
