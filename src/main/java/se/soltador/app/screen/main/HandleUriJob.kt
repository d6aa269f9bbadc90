/*
 * Appends the session token to the URI's string form and publishes the result through the view
 * model's URI live event.
 */
package se.soltador.app.screen.main

import android.net.Uri
import se.soltador.app.utils.AddSessionTokenUtils

internal class HandleUriJob(
    private val viewModel: MainViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        viewModel.uriLiveEvent.value = AddSessionTokenUtils
            .appendSessionToken(uri.toString())
    }
}
