/*
 * Carries a single api string with a plain getter and setter.
 */
package com.ld.babyphoto.been.apiQiNiu;

public class ApiQiNiu {
    private String api;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
