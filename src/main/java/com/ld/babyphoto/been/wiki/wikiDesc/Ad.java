/*
 * Holds one entry's three int values (id, type and item id) and three strings (title, picture and
 * link), each behind a getter and setter with no checks. Ints default to 0 and strings to null
 * when never set.
 */
package com.ld.babyphoto.been.wiki.wikiDesc;

public class Ad {
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    private int Type;

    public int getType() {
        return Type;
    }

    /**
     * Fields start with a capital letter, so the setter can assign by bare name; the lowercase
     * parameter keeps this from being a self-assignment.
     */
    public void setType(int type) {
        Type = type;
    }

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String Pic;

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    private int ItemId;

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }
}
