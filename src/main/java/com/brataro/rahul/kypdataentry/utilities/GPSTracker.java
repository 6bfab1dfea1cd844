package com.brataro.rahul.kypdataentry.utilities;

/**
 * Declared as a field of AppDialogs; nothing uses it yet.
 */
public class GPSTracker {
}
