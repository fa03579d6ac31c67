package com.garsalix.waterfallnow;

import android.preference.Preference;

/**
 * Shows each new value as the preference's summary and lets the change be stored. Both Prefs and
 * SettingsActivity use it.
 */
class PrefsChangeListener implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		preference.setSummary(value.toString());
		return true;
	}

}
