package com.garsalix.waterfallnow;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Editor for the card labels and rule texts in the settings XML. Each of the 26 keys is bound so
 * its summary tracks the stored value.
 */
public class Prefs extends PreferenceActivity {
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
	private static void bindPreferenceSummaryToValue(Preference preference) {
		// Set the listener to watch for value changes.
		preference.setOnPreferenceChangeListener(summaryListener);

		// Trigger the listener immediately with the preference's
		// current value.
		summaryListener.onPreferenceChange(preference, PreferenceManager
				.getDefaultSharedPreferences(preference.getContext()).getString(
						preference.getKey(), ""));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the bindings. findPreference returns null for a key missing from the
		// XML, and binding null throws NullPointerException.
		addPreferencesFromResource(R.xml.settings);

		// Bind each card preference to the change listener.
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

		// Rule-text keys are the label key plus a trailing "t", the same form showCard uses for
		// ace and king.
		bindPreferenceSummaryToValue(findPreference("acet"));
		bindPreferenceSummaryToValue(findPreference("twot"));
		bindPreferenceSummaryToValue(findPreference("threet"));
		bindPreferenceSummaryToValue(findPreference("fourt"));
		bindPreferenceSummaryToValue(findPreference("fivet"));
		bindPreferenceSummaryToValue(findPreference("sixt"));
		bindPreferenceSummaryToValue(findPreference("sevent"));
		bindPreferenceSummaryToValue(findPreference("eightt"));
		bindPreferenceSummaryToValue(findPreference("ninet"));
		bindPreferenceSummaryToValue(findPreference("tent"));
		bindPreferenceSummaryToValue(findPreference("jackt"));
		bindPreferenceSummaryToValue(findPreference("queent"));
		bindPreferenceSummaryToValue(findPreference("kingt"));

	}

}
