/*
 * Holds one entry with a name, an icon, an int type and a url, and HomeToolMain keeps a list of
 * these. It is a separate class from the wiki list Datum despite the shared name, so an import
 * must name the right package.
 */
package com.ld.babyphoto.been.tool.homeTool;

public class Datum {
    private String name;
    private String icon;
    private int type;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
