/*
 * Wraps a String code with a list of same-package Datum entries; getData returns the list itself,
 * and it is null until set.
 */
package com.ld.babyphoto.been.tool.homeTool;

import java.util.List;

public class HomeToolMain {
    private String code;
    private List<Datum> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
