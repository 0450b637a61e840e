// Stand-in for the ads SDK's banner AdView: an empty view that layouts can hold. It serves no ads, so it takes no room
// (measures to 0 x 0) and leaves the screen to the app's own views.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void loadAd(AdRequest request) {
    }
}
