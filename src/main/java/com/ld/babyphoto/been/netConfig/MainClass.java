/*
 * Response wrapper pairing a string code with one Data object, the same type that
 * AppContext.getAppConfig parses from saved JSON.
 */
package com.ld.babyphoto.been.netConfig;

public class MainClass {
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
