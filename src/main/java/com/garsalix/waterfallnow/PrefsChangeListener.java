package com.garsalix.waterfallnow;

import android.preference.Preference;

/**
 * Shows each new value as the preference's summary and lets the change be stored.
 */
class PrefsChangeListener implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		preference.setSummary(value.toString());
		return true;
	}

}
