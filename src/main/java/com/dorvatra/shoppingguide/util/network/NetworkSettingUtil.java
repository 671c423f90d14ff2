/*
 * Starts the system wireless settings screen with a plain Intent; because it is started from an
 * Activity, no new-task flag is needed.
 */
package com.dorvatra.shoppingguide.util.network;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system network settings, from the network error page's link.
 */
public class NetworkSettingUtil {

    public static void openNetworkSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
