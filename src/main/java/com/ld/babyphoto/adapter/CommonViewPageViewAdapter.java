/*
 * Supplies a ViewPager with a fixed list of prebuilt page views. instantiateItem adds the view at
 * a position to the container and returns that same view as the page key, so isViewFromObject can
 * match by identity, and destroyItem later removes the view at that position.
 */
package com.ld.babyphoto.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CommonViewPageViewAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;

    public CommonViewPageViewAdapter(){

    }

    public CommonViewPageViewAdapter(ArrayList<View> viewLists){
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(viewLists.get(position));

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



}
