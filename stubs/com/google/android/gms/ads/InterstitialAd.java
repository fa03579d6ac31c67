// Stand-in for the ad library's full-screen ad: there is no ad network here, so a load hands the
// listener a blank ad at once, and showing it has nothing to display and closes it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.listener = adListener;
	}

	public void loadAd(AdRequest request) {
		listener.onAdLoaded();
	}

	public void show() {
		listener.onAdClosed();
	}
}
