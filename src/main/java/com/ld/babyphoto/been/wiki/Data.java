/*
 * Groups four lists of entries, one per category, each behind a getter and setter. Setters keep
 * the list reference as given, so this object and the caller share one list, and a null list stays
 * null.
 */
package com.ld.babyphoto.been.wiki;

import java.util.List;

public class Data {
    private List<Prepare> Prepare;//准备怀孕

    public List<com.ld.babyphoto.been.wiki.Prepare> getPrepare() {
        return Prepare;
    }

    /**
     * The field is named Prepare with a capital letter and the parameter prepare in lowercase, so
     * the bare assignment targets the field without needing this.
     */
    public void setPrepare(List<com.ld.babyphoto.been.wiki.Prepare> prepare) {
        Prepare = prepare;
    }

    private List<Gravidity> Gravidity;//怀孕中

    public List<com.ld.babyphoto.been.wiki.Gravidity> getGravidity() {
        return Gravidity;
    }

    public void setGravidity(List<com.ld.babyphoto.been.wiki.Gravidity> gravidity) {
        Gravidity = gravidity;
    }

    /**
     * Unlike the other three fields, this declaration spells the element type with its full
     * package name.
     */
    private List<com.ld.babyphoto.been.wiki.Child> Child;//育儿

    public List<com.ld.babyphoto.been.wiki.Child> getChild() {
        return Child;
    }

    public void setChild(List<com.ld.babyphoto.been.wiki.Child> child) {
        Child = child;
    }

    private List<All> All;//通用

    public List<com.ld.babyphoto.been.wiki.All> getAll() {
        return All;
    }

    public void setAll(List<com.ld.babyphoto.been.wiki.All> all) {
        All = all;
    }
}
