/*
 * When the card image is tapped, opens the activity's dialog for the card currently shown, using
 * its title and rule text.
 */
package com.garsalix.waterfallnow;

import android.util.Log;
import android.view.View;

class CardClickListener implements View.OnClickListener {

	final MainActivity activity;

	CardClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showLevelDialog();
		Log.d("clicked on card", "done");
	}

}
