/*
 * Leaf of the All, Second, Third tree: an id, a name and a pic, with no further list below it.
 */
package com.ld.babyphoto.been.wiki;

public class Third {
    private int id;
    private String name;
    private String pic;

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
}
