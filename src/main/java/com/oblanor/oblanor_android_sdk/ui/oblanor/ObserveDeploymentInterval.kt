/*
 * Restarts the rule-polling loop each time the activity reaches STARTED; repeatOnLifecycle cancels
 * it below STARTED and returns once the activity is destroyed.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeDeploymentInterval(
    activity: AppCompatActivity, oblanor: Oblanor, doRefresh: Boolean
) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    launchDeploymentRules(oblanor, doRefresh)
}
