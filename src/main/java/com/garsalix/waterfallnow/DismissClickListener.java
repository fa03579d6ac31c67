/*
 * Closes the activity's tip popup when its Dismiss button is tapped, so showTip must have built
 * tipPopup first.
 */
package com.garsalix.waterfallnow;

import android.util.Log;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final MainActivity activity;

	DismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.d("clicked on dismiss", "dismiss");
		this.activity.tipPopup.dismiss();
	}

}
