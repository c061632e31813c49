/*
 * Declares a single no-argument callback method, ShareBack, for implementers.
 */
package com.ld.babyphoto.common.share;

public interface ShareInter {

    void ShareBack();
}
