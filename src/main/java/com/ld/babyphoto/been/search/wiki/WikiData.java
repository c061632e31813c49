/*
 * Pairs an ArrayList of Baike items with one Other object; both start null and are stored and
 * returned by reference.
 */
package com.ld.babyphoto.been.search.wiki;

import java.util.ArrayList;

public class WikiData {

    private ArrayList<Baike> baike;
    private Other other;

    public ArrayList<Baike> getBaike() {
        return baike;
    }

    public void setBaike(ArrayList<Baike> baike) {
        this.baike = baike;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }


}
