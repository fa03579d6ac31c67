/*
 * Passes interstitial ad events to MainActivity. A loaded ad is shown at once, a failed load
 * re-enables the draw button, and closing is forwarded to the activity.
 */
package com.garsalix.waterfallnow;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {

	final MainActivity activity;

	AdEventListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		this.activity.interstitialAd.show();
		Log.e("adloaded", "adloaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		this.activity.nextLevelButton.setEnabled(true);
	}

	@Override
	public void onAdClosed() {
		this.activity.onAdClosed();
	}
}
