/*
 * Checks that the settings screens keep each preference's summary equal to its stored value, and
 * that an edit made in Prefs reaches a MainActivity built afterwards. Edits go through the real
 * dialog flow, and results are read back from default shared preferences and the game's views. A
 * second MainActivity is built after editing so it reads the new values at start.
 */
package com.garsalix.waterfallnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Taps the preference, types the value into its dialog and presses OK. */
	private static void edit(Prefs prefs, String key, String value) {
		EditTextPreference preference = (EditTextPreference) prefs.findPreference(key);
		// Opening the preference creates its edit dialog, which is then taken as the latest alert
		// dialog.
		preference.performClick(prefs.getPreferenceScreen());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		preference.getEditText().setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted to the main looper, so the change listener has set the summary before
		// the assertion.
		ShadowLooper.idleMainLooper();
		assertEquals(value, preference.getSummary().toString());
	}

	@Test
	public void editedLabelAndRuleReachTheGame() {
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		// Before any edit, the rule summary is the default string resource.
		assertEquals(prefs.getString(R.string.queent), prefs.findPreference("queent").getSummary());
		edit(prefs, "seven", "Lucky seven");
		edit(prefs, "sevent", "Everyone toasts");

		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Draws until a seven appears; with each card dealt once per deck, this ends within 52
		// draws.
		while (MainActivityTest.draw(game) != 7) {
		}
		assertEquals("Lucky seven", MainActivityTest.text(game, R.id.level));
		game.findViewById(R.id.imageView).performClick();
		assertEquals("Everyone toasts",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private static void assertSummariesBound(PreferenceFragment fragment, PreferenceActivity activity,
			String... keys) {
		for (String key : keys) {
			// With no fragment, the single-pane activity holds the preferences directly.
			Preference preference = fragment != null ? fragment.findPreference(key)
					: activity.findPreference(key);
			String stored = PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null);
			// A null here means the key was never written, which would hide a summary mismatch.
			assertNotNull(key, stored);
			assertEquals(key, stored, preference.getSummary().toString());
		}
	}

	@Test
	public void normalScreenShowsOnePane() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// A normal-size screen is single pane, so all keys are checked on the activity itself.
		assertFalse(settings.onIsMultiPane());
		assertSummariesBound(null, settings, "ace", "two", "three", "four", "five", "six",
				"seven", "eight", "nine", "ten", "jack", "queen", "king", "sync_frequency",
				"notifications_new_message_ringtone");
		assertNotNull(settings.getPreferenceScreen().findPreference("example_text"));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void extraLargeScreenOpensEachHeader() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The xlarge qualifier switches to multi-pane, listing headers instead of preferences.
		assertTrue(settings.onIsMultiPane());
		String[][] keys = { { "example_text", "example_list" },
				{ "notifications_new_message_ringtone" }, { "sync_frequency" } };
		assertEquals(3, settings.getListAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			settings.switchToHeader((PreferenceActivity.Header) settings.getListAdapter().getItem(i));
			// Switching headers only queues a fragment transaction; executing it now lets get(0)
			// return that header's fragment.
			settings.getFragmentManager().executePendingTransactions();
			PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
					.getFragments().get(0);
			// keys[i] must follow the header order in the adapter.
			assertSummariesBound(fragment, settings, keys[i]);
		}
	}
}
