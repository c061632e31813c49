/*
 * Holds a wiki list reply: a code string and a list of Datum entries; setData keeps the caller's
 * list object, not a copy.
 */
package com.ld.babyphoto.been.wiki.wikiList;

import java.util.ArrayList;

public class MainClass {
    private String code;
    private ArrayList<Datum> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public void setData(ArrayList<Datum> data) {
        this.data = data;
    }
}
