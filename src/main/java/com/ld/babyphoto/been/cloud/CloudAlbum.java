/*
 * Holds a single picture string for an album entry, with getter and setter.
 */
package com.ld.babyphoto.been.cloud;

public class CloudAlbum {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
