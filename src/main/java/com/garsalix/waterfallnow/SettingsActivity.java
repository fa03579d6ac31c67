package com.garsalix.waterfallnow;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * Settings screen with two layouts. A single pane is built in onPostCreate on small screens or
 * before API 11; otherwise headers and fragments are used.
 */
public class SettingsActivity extends PreferenceActivity {
	/**
	 * A listener notified of preference value changes.
	 */
	private static Preference.OnPreferenceChangeListener summaryListener = new PrefsChangeListener();

	/**
	 * Attaches the change listener to a preference and immediately triggers
	 * it with the preference's current value.
	 * 
	 * @see #summaryListener
	 */
	static void bindPreferenceSummaryToValue(Preference preference) {
		// Set the listener to watch for value changes.
		preference.setOnPreferenceChangeListener(summaryListener);

		// Trigger the listener immediately with the preference's
		// current value.
		summaryListener.onPreferenceChange(preference, PreferenceManager
				.getDefaultSharedPreferences(preference.getContext()).getString(
						preference.getKey(), ""));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		setupSimplePreferencesScreen();
	}

	/**
	 * Shows the simplified settings UI if the device configuration dictates
	 * that a simplified, single-pane UI should be shown.
	 */
	private void setupSimplePreferencesScreen() {
		// In multi-pane mode the header fragments load their own XML, so nothing is added here.
		if (!isSimplePreferences(this)) {
			return;
		}

		// In the simplified UI, fragments are not used at all and we instead
		// use the older PreferenceActivity APIs.

		// Add 'general' preferences.
		addPreferencesFromResource(R.xml.pref_general);
		// The ringtone bound below is defined with the notification preferences.
		addPreferencesFromResource(R.xml.pref_notification);

		// Add 'data and sync' preferences, and a corresponding header.
		PreferenceCategory fakeHeader = new PreferenceCategory(this);
		// Added between the two XML loads so the category title sits above the data-sync entries.
		fakeHeader.setTitle(R.string.pref_header_data_sync);
		getPreferenceScreen().addPreference(fakeHeader);
		addPreferencesFromResource(R.xml.pref_data_sync);

		// Bind each preference to the change listener.
		bindPreferenceSummaryToValue(findPreference("ace"));
		bindPreferenceSummaryToValue(findPreference("two"));
		bindPreferenceSummaryToValue(findPreference("three"));
		bindPreferenceSummaryToValue(findPreference("four"));
		bindPreferenceSummaryToValue(findPreference("five"));
		bindPreferenceSummaryToValue(findPreference("six"));
		bindPreferenceSummaryToValue(findPreference("seven"));
		bindPreferenceSummaryToValue(findPreference("eight"));
		bindPreferenceSummaryToValue(findPreference("nine"));
		bindPreferenceSummaryToValue(findPreference("ten"));
		bindPreferenceSummaryToValue(findPreference("jack"));
		bindPreferenceSummaryToValue(findPreference("queen"));
		bindPreferenceSummaryToValue(findPreference("king"));

		bindPreferenceSummaryToValue(findPreference("notifications_new_message_ringtone"));
		bindPreferenceSummaryToValue(findPreference("sync_frequency"));
	}

	@Override
	public boolean onIsMultiPane() {
		// Two panes only on extra-large screens at API 11 or later. isSimplePreferences already
		// covers the other cases.
		return isXLargeTablet(this) && !isSimplePreferences(this);
	}

	/**
	 * Helper method to determine if the device has an extra-large screen. For
	 * example, 10" tablets are extra-large.
	 */
	private static boolean isXLargeTablet(Context context) {
		// Masks out the size bits of screenLayout. Size constants are ordered, so >= XLARGE also
		// accepts any larger size.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * Determines whether the simplified settings UI should be shown. This is
	 * true if the device runs an API level below 11 or doesn't have an
	 * extra-large screen.
	 */
	private static boolean isSimplePreferences(Context context) {
		// HONEYCOMB is API 11, the first level with preference headers and fragments.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
				|| !isXLargeTablet(context);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onBuildHeaders(List<Header> target) {
		// Simple mode loads no headers, leaving the single pane built in
		// setupSimplePreferencesScreen.
		if (!isSimplePreferences(this)) {
			loadHeadersFromResource(R.xml.pref_headers, target);
		}
	}

	/**
	 * General pane for multi-pane mode. Binds the example_text and example_list summaries to their
	 * stored values.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class GeneralPreferenceFragment extends
			PreferenceFragment {
		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.pref_general);

			// Bind the preferences to the settings change listener.
			SettingsActivity.bindPreferenceSummaryToValue(findPreference("example_text"));
			SettingsActivity.bindPreferenceSummaryToValue(findPreference("example_list"));
		}
	}

	/**
	 * Notification pane for multi-pane mode. Binds the ringtone preference so its summary shows the
	 * stored value.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class NotificationPreferenceFragment extends
			PreferenceFragment {
		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.pref_notification);

			// Bind the preference to the settings change listener.
			SettingsActivity.bindPreferenceSummaryToValue(findPreference("notifications_new_message_ringtone"));
		}
	}

	/**
	 * Data-sync pane for multi-pane mode. Binds sync_frequency so its summary shows the stored value.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class DataSyncPreferenceFragment extends
			PreferenceFragment {
		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.pref_data_sync);

			// Bind the preference to the settings change listener.
			SettingsActivity.bindPreferenceSummaryToValue(findPreference("sync_frequency"));
		}
	}
}
