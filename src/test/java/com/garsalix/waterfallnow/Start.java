package com.garsalix.waterfallnow;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its Android host would: MainActivity, the manifest's launcher, under
 * Robolectric, then prints what the game screen shows. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int image = shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageView))
				.getDrawable()).getCreatedFromResId();
		System.out.println("title:  " + activity.getTitle());
		System.out.println("card:   " + ((TextView) activity.findViewById(R.id.level)).getText());
		System.out.println("count:  " + ((TextView) activity.findViewById(R.id.cardsPlayed)).getText());
		System.out.println("button: " + ((TextView) activity.findViewById(R.id.next_level_button)).getText());
		System.out.println("image:  " + activity.getResources().getResourceEntryName(image));
	}
}
