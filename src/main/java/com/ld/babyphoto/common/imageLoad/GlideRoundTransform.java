package com.ld.babyphoto.common.imageLoad;

import android.content.Context;

/**
 * Rounded corners for the app's image loads; the photo viewer module's transformation does the work.
 */
public class GlideRoundTransform extends com.zy.photoview.util.GlideRoundTransform {

    public GlideRoundTransform(Context context) {
        super(context);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
