/*
 * Wraps a String code with one Data object from its own package; getData returns null until
 * setData runs.
 */
package com.ld.babyphoto.been.wiki;

public class WikiMain {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
