/*
 * Groups three lists, with crs_other holding CrsOther entries. Each setter stores the list
 * reference it gets, null included, and each getter returns that same reference, so a caller's
 * later edits show through.
 */
package com.ld.babyphoto.been.search.wiki;

import java.util.List;

public class Other {
    private List<CrsOther> crs_other;
    private List<SOther> s_other;
    private List<ROther> r_other;

    public List<CrsOther> getCrs_other() {
        return crs_other;
    }

    public void setCrs_other(List<CrsOther> crs_other) {
        this.crs_other = crs_other;
    }

    public List<SOther> getSOther() {
        return s_other;
    }

    public void setSOther(List<SOther> s_other) {
        this.s_other = s_other;
    }

    public List<ROther> getROther() {
        return r_other;
    }

    public void setROther(List<ROther> r_other) {
        this.r_other = r_other;
    }
}
