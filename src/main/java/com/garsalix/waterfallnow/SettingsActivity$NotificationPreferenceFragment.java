package com.garsalix.waterfallnow;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Notification pane for multi-pane mode. Binds the ringtone preference so its summary shows the
 * stored value.
 */
@TargetApi(11)
public class SettingsActivity$NotificationPreferenceFragment extends
		PreferenceFragment {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_notification);

		// Bind the preference to the settings change listener.
		SettingsActivity.bindPreferenceSummaryToValue(findPreference("notifications_new_message_ringtone"));
	}
}
