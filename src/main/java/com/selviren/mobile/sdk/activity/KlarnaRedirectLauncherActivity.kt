package com.selviren.mobile.sdk.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens the URI it is started with in a custom tab or a browser, as its [DestinationType] says. A
 * receiver activity hands the redirect back to this instance (CLEAR_TOP with SINGLE_TOP), which then
 * finishes with RESULT_OK and the redirect; coming back without one finishes it as cancelled.
 */
class KlarnaRedirectLauncherActivity : AppCompatActivity() {

    enum class DestinationType { CUSTOM_TAB, BROWSER }

    private var destinationOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance already opened its destination; keep waiting for the redirect.
        if (savedInstanceState != null) {
            destinationOpened = savedInstanceState.getBoolean("msdk_redirect_launcher_destination_opened", false)
            return
        }
        @Suppress("DEPRECATION")
        val destinationType = intent.getSerializableExtra("msdk_redirect_launcher_destination_type") as? DestinationType
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Uri>("msdk_redirect_launcher_uri")
        // A receiver that finds no launcher waiting starts a fresh one without a destination: there
        // is nobody to hand the redirect to.
        if (destinationType == null || uri == null) {
            finish()
            return
        }
        when (destinationType) {
            DestinationType.CUSTOM_TAB -> CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(this, uri)
            DestinationType.BROWSER -> startActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("msdk_redirect_launcher_destination_opened", destinationOpened)
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows the launch; a later one means the user came back without a redirect.
        if (destinationOpened && !isFinishing) {
            setResult(RESULT_CANCELED)
            finish()
        }
        destinationOpened = true
    }
}
