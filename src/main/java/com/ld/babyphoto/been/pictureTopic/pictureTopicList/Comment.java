/*
 * Two-string holder, rname and content, with no id or count; PictureTopicItem keeps a list of
 * these in its comment field.
 */
package com.ld.babyphoto.been.pictureTopic.pictureTopicList;

public class Comment {
    private String rname;
    private String content;

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
