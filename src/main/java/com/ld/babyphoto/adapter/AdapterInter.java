/*
 * Callback through which an adapter reports a list position.
 */
package com.ld.babyphoto.adapter;

public interface AdapterInter {
    void setPosition(int position);
}
