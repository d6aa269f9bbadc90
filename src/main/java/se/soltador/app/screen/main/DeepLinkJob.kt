/*
 * Suspends while collecting pending URIs from the view model's URI source into a
 * DeepLinkCollector.
 */
package se.soltador.app.screen.main

internal class DeepLinkJob(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        viewModel.uriSource.pendingUriFlow.collect(DeepLinkCollector(viewModel))
    }
}
