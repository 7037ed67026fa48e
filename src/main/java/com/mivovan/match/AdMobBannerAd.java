/*
 * Creates an AdMob banner inside the ads_layout container and forwards the activity's lifecycle
 * calls to it. start must run first: it finds the container, picks FULL_BANNER when the is_pad
 * resource is true and BANNER otherwise, attaches the view at wrap-content size and requests an
 * ad. resume, pause, destroy, show and hide each return without effect while adView is still null,
 * so calling them before start is harmless.
 */
package com.mivovan.match;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdMobBannerAd extends AbstractSoundController {
    private LinearLayout adContainer;
    private AdView adView;
    
    public AdMobBannerAd(final Activity context) {
        super(context);
    }
    
    @Override
    public void start() {
        this.adContainer = this.activity.findViewById(R.id.ads_layout);
        this.adContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.adContainer.setBackgroundColor(Color.TRANSPARENT);
        final boolean isPad = this.activity.getResources().getBoolean(R.bool.is_pad);
        this.adView = new AdView(this.activity);
        this.adView.setAdSize(isPad ? AdSize.FULL_BANNER : AdSize.BANNER);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.adContainer.addView(this.adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.adView.loadAd(new AdRequest.Builder().build());
    }
    
    @Override
    public void resume() {
        if (this.adView != null) {
            this.adView.resume();
        }
    }
    
    @Override
    public void pause() {
        if (this.adView != null) {
            this.adView.pause();
        }
    }
    
    @Override
    public void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
    
    @Override
    public void show() {
        if (this.adView != null) {
            // The ad view and its container are toggled together, so while hidden neither one
            // takes layout space.
            this.adView.setVisibility(View.VISIBLE);
            this.adContainer.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void hide() {
        if (this.adView != null) {
            this.adView.setVisibility(View.GONE);
            this.adContainer.setVisibility(View.GONE);
        }
    }
}
