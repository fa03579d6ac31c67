package com.garsalix.waterfallnow;

/**
 * The settings screen's summary listener: the same as the card rules editor's.
 */
class SettingsChangeListener extends PrefsChangeListener {
}
