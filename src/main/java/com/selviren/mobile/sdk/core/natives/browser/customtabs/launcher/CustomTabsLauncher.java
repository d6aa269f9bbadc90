/*
 * Contract for launching a Custom Tabs session: an implementation reports its LaunchType and
 * CustomTabsConnectionState, supplies the CustomTabsIntent, and launches from a given Activity.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsIntent;

import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState;
import com.selviren.mobile.sdk.core.natives.browser.customtabs.LaunchType;

import org.jetbrains.annotations.NotNull;

public interface CustomTabsLauncher {
    @NotNull
    LaunchType getLaunchType();

    @NotNull
    CustomTabsConnectionState getConnectionState();

    void launch(@NotNull Activity activity);

    @NotNull
    CustomTabsIntent getCustomTabsIntent();
}
