/*
 * Holds one entry with an int id and the Strings name, sdesc, needcount and type. needcount is
 * kept as a String, so any arithmetic on it needs parsing first, and type is a String here, unlike
 * the int type fields in classes such as the homeTool Datum.
 */
package com.ld.babyphoto.been.toolShopList;

public class Order {
    private int id;
    private String name;
    private String sdesc;
    private String needcount;
    private String type;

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

    public String getSdesc() {
        return sdesc;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public String getNeedcount() {
        return needcount;
    }

    public void setNeedcount(String needcount) {
        this.needcount = needcount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
