/*
 * Exercises the game screen under Robolectric: each test builds a fresh MainActivity, presses its
 * draw button, card and menu items, and reads back view text, the card's drawable resource name
 * and the latest dialog. The static helpers text, image and draw are shared with SettingsTest and
 * Start, so their behaviour must stay stable for those callers. Card identity comes from resource
 * entry names, so rank and uniqueness checks depend on the drawable naming.
 */
package com.garsalix.waterfallnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The label keys by rank; a rule's key is its label's key plus "t". */
	static final String[] RANKS = { "ace", "two", "three", "four", "five", "six", "seven",
			"eight", "nine", "ten", "jack", "queen", "king" };

	private MainActivity activity;

	@Before
	public void launch() {
		// setup() carries the activity through create, start and resume, so its views exist before
		// any test touches them.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The string resource of that name, as the game shows it before any edit. */
	static String string(MainActivity activity, String name) {
		// Looks the name up at run time, so RANKS entries and their "t" forms must match string
		// resource names exactly.
		return activity.getString(activity.getResources().getIdentifier(name, "string",
				activity.getPackageName()));
	}

	/** The shown card image's name, such as eyeback or h07. */
	static String image(MainActivity activity) {
		ImageView view = (ImageView) activity.findViewById(R.id.imageView);
		// Reads the resource id Robolectric recorded for the drawable, then its entry name, so the
		// check needs no bitmap comparison.
		return activity.getResources().getResourceEntryName(
				shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	/** Presses the draw button and returns the rank of the card shown, 1 (ace) to 13 (king). */
	static int draw(MainActivity activity) {
		activity.findViewById(R.id.next_level_button).performClick();
		// Drops the one-letter prefix and parses the rest, e.g. "h07" gives 7; the start image
		// eyeback would not parse, so this is only valid after a press.
		return Integer.parseInt(image(activity).substring(1));
	}

	private void assertStartScreen() {
		assertEquals("eyeback", image(activity));
		assertEquals(activity.getString(R.string.start_level), text(activity, R.id.level));
		assertEquals(activity.getString(R.string.draw), text(activity, R.id.next_level_button));
	}

	@Test
	public void startShowsTheCardBack() {
		assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
		assertStartScreen();
	}

	@Test
	public void drawShowsACardWithItsLabel() {
		int rank = draw(activity);
		// Rank 1 indexes RANKS[0], "ace"; rank 13 indexes "king".
		assertEquals(string(activity, RANKS[rank - 1]), text(activity, R.id.level));
		assertEquals("Cards Played: 1", text(activity, R.id.cardsPlayed));
	}

	@Test
	public void wholeDeckDealsEachCardOnceThenResets() {
		// The set holds image names, so 52 distinct entries after 52 draws shows no card repeated.
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 52; i++) {
			draw(activity);
			seen.add(image(activity));
		}
		assertEquals(52, seen.size());
		assertEquals("Cards Played: 52", text(activity, R.id.cardsPlayed));
		assertEquals(activity.getString(R.string.reshuffle), text(activity, R.id.next_level_button));

		// This press on the reshuffle label starts over instead of dealing a 53rd card.
		activity.findViewById(R.id.next_level_button).performClick();
		assertEquals("Cards played: 0", text(activity, R.id.cardsPlayed));
		assertStartScreen();
	}

	@Test
	public void tappingTheCardShowsItsRule() {
		int rank = draw(activity);
		activity.findViewById(R.id.imageView).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog title must equal the on-screen label, so an edited label would show in both
		// places.
		assertEquals(text(activity, R.id.level), shadowOf(dialog).getTitle().toString());
		assertEquals(string(activity, RANKS[rank - 1] + "t"), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void newGameResetsTheDeckAndPlayersDoesNothing() {
		draw(activity);
		draw(activity);
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_new_game));
		assertEquals("Cards played: 0", text(activity, R.id.cardsPlayed));
		assertStartScreen();

		// The players item is handled but leaves the screen unchanged, so the start screen is
		// asserted again.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_players));
		assertStartScreen();
	}

	@Test
	public void aboutShowsLegalTextAndLinkedInfo() {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
		AboutDialog dialog = (AboutDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		TextView legal = (TextView) dialog.findViewById(R.id.legal_text);
		assertTrue(legal.getText().toString().startsWith("Waterfall Now is a party game"));
		TextView info = (TextView) dialog.findViewById(R.id.info_text);
		// No raw anchor markup plus at least one URLSpan shows the info text was parsed into
		// clickable links.
		assertFalse(info.getText().toString().contains("<a"));
		URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), URLSpan.class);
		assertTrue(links.length > 0);
	}

	@Test
	public void failedAdLoadEnablesTheDrawButton() {
		Button button = (Button) activity.findViewById(R.id.next_level_button);
		// Disabling first makes the assertion prove the listener itself re-enabled the button.
		button.setEnabled(false);
		new AdEventListener(activity).onAdFailedToLoad(0);
		assertTrue(button.isEnabled());
	}

	@Test
	public void tipDismissClosesThePopup() {
		activity.showTip();
		assertEquals("Waterfall! Everyone must drink", activity.tipText.getText().toString());
		// The popup must be visibly shown so isShowing turning false proves the dismiss click
		// closed it.
		activity.tipPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// Relies on the dismiss button being the layout's second child.
		Button dismiss = (Button) activity.tipLayout.getChildAt(1);
		assertEquals("Dismiss", dismiss.getText().toString());

		dismiss.performClick();
		assertFalse(activity.tipPopup.isShowing());
	}
}
