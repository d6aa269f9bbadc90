/*
 * Handles each non-null pending URI by first consuming it from the URI source, then handing it to
 * the view model for processing.
 */
package se.soltador.app.screen.main

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkCollector(
    private val viewModel: MainViewModel,
) : FlowCollector<Uri?> {
    override suspend fun emit(value: Uri?) {
        if (value != null) {
            viewModel.uriSource.consume()
            viewModel.processUri(value)
        }
    }
}
