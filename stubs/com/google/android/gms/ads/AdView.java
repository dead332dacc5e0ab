// Stand-in for the Google Mobile Ads SDK's AdView, which can't be had here: an empty frame that
// takes its place in the layouts and accepts loadAd, showing no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
