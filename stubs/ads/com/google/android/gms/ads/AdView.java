// Stand-in for the ad SDK (play-services-ads), which is not served here: only the members the app
// calls. It never has an ad: every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that stays empty.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad ever arrives, so the banner takes no room.
        setMeasuredDimension(0, 0);
    }
}
