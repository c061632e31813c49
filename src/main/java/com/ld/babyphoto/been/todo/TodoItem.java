/*
 * Holds one entry whose id and status are Strings, not ints, while flag is an int. The remaining
 * fields are Strings too, so any parsing of monthtime or fittime happens outside this class, and
 * every field except flag starts null.
 */
package com.ld.babyphoto.been.todo;

public class TodoItem {
    private String id;
    private int flag;
    private String monthtime;
    private String name;
    private String fittime;
    private String brief;
    /**
     * A String rather than an int, so comparisons against it need equals rather than ==.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMonthtime() {
        return monthtime;
    }

    public void setMonthtime(String monthtime) {
        this.monthtime = monthtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFittime() {
        return fittime;
    }

    public void setFittime(String fittime) {
        this.fittime = fittime;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
