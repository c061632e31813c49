/*
 * Top level of a three-level tree: each All holds an id, a name and a list of Second, which in
 * turn lists Third. The list is null until setSecond runs.
 */
package com.ld.babyphoto.been.wiki;

import java.util.List;

public class All {
    private int id;
    private String name;
    private List<Second> second;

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

    public List<Second> getSecond() {
        return second;
    }

    public void setSecond(List<Second> second) {
        this.second = second;
    }
}
