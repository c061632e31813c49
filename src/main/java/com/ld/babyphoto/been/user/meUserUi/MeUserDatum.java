/*
 * Holds an id, a name and an int islock flag; the flag is a plain int, so setIslock takes any
 * value and nothing here checks it.
 */
package com.ld.babyphoto.been.user.meUserUi;

public class MeUserDatum {
    private int id;
    private String name;
    private int islock;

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

    public int getIslock() {
        return islock;
    }

    public void setIslock(int islock) {
        this.islock = islock;
    }
}
