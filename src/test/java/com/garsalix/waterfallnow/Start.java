package com.garsalix.waterfallnow;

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
		System.out.println("title:  " + activity.getTitle());
		System.out.println("card:   " + MainActivityTest.text(activity, R.id.level));
		System.out.println("count:  " + MainActivityTest.text(activity, R.id.cardsPlayed));
		System.out.println("button: " + MainActivityTest.text(activity, R.id.next_level_button));
		System.out.println("image:  " + MainActivityTest.image(activity));
	}
}
