/*
 * Adds a banner from the com.qq.e ads SDK to the ads_layout container and requests an ad. The
 * constructor reads the ad_width and ad_height pixel sizes. start finds the container, adds the
 * banner at that width and calls fetchAd. The banner view is kept in no field, so destroy can only
 * drop the container.
 */
package com.mivovan.match;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;

/**
 * Banner ad placed in the ads_layout container. show and hide set its visibility; both
 * do nothing before start.
 */
public final class TencentBannerAd extends AbstractSoundController {
    private int height;
    private LinearLayout adContainer;
    private int width;
    
    public TencentBannerAd(final Activity context) {
        super(context);
        final Resources resources = context.getResources();
        this.width = resources.getDimensionPixelSize(R.dimen.ad_width);
        this.height = resources.getDimensionPixelSize(R.dimen.ad_height);
    }
    
    @Override
    public void start() {
        this.adContainer = this.activity.findViewById(R.id.ads_layout);
        this.adContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.adContainer.setBackgroundColor(Color.TRANSPARENT);
        final AdView adView = new AdView(this.activity, AdSize.BANNER, "YOUR_APP_ID", "YOUR_POSITION_ID");
        // Width comes from resources; the height matches the parent.
        this.adContainer.addView(adView, new ViewGroup.LayoutParams(this.width, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.fetchAd(new AdRequest());
    }
    
    @Override
    public void destroy() {
        // With the reference cleared, later show and hide calls do nothing until start runs again.
        this.adContainer = null;
    }
    
    @Override
    public void show() {
        if (this.adContainer != null) {
            this.adContainer.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void hide() {
        if (this.adContainer != null) {
            this.adContainer.setVisibility(View.GONE);
        }
    }
}
