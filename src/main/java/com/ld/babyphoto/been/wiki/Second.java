/*
 * Middle level of the All, Second, Third tree: an id, a name and a list of Third entries, and
 * getThird returns the list itself.
 */
package com.ld.babyphoto.been.wiki;

import java.util.List;

public class Second {
    private int id;
    private String name;
    private List<Third> third;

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

    public List<Third> getThird() {
        return third;
    }

    public void setThird(List<Third> third) {
        this.third = third;
    }
}
