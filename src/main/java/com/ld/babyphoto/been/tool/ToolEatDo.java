/*
 * Holds a tid, a name and a pic for one entry, using tid rather than id as its key field, with
 * plain getters and setters.
 */
package com.ld.babyphoto.been.tool;

public class ToolEatDo {
    private int tid;
    private String name;
    private String pic;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
