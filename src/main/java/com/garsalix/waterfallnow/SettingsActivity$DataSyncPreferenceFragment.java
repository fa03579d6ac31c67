package com.garsalix.waterfallnow;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Data-sync pane for multi-pane mode. Binds sync_frequency so its summary shows the stored value.
 */
@TargetApi(11)
public class SettingsActivity$DataSyncPreferenceFragment extends
		PreferenceFragment {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_data_sync);

		// Bind the preference to the settings change listener.
		SettingsActivity.bindPreferenceSummaryToValue(findPreference("sync_frequency"));
	}
}
