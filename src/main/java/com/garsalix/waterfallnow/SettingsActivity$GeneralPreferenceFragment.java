package com.garsalix.waterfallnow;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * General pane for multi-pane mode. Binds the example_text and example_list summaries to their
 * stored values.
 */
@TargetApi(11)
public class SettingsActivity$GeneralPreferenceFragment extends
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
