/*
 * Holds three nested shopping-list sections, one per field, each behind a plain getter and setter.
 * Setters store the reference they are given with no check or copy, so a section stays null until
 * its setter runs.
 */
package com.ld.babyphoto.been.toolShopList;

public class Data {
    private Pregnant pregnant;//孕妇用品

    public com.ld.babyphoto.been.toolShopList.Pregnant getPregnant() {
        return pregnant;
    }

    public void setPregnant(com.ld.babyphoto.been.toolShopList.Pregnant pregnant) {
        this.pregnant = pregnant;
    }

    private Expectant expectant;//待产包

    public com.ld.babyphoto.been.toolShopList.Expectant getExpectant() {
        return expectant;
    }

    public void setExpectant(com.ld.babyphoto.been.toolShopList.Expectant expectant) {
        this.expectant = expectant;
    }

    private Baby baby;

    public com.ld.babyphoto.been.toolShopList.Baby getBaby() {
        return baby;
    }

    public void setBaby(com.ld.babyphoto.been.toolShopList.Baby baby) {
        this.baby = baby;
    }

}
