/*
 * Suspends while collecting the session user flow, feeding each value to a BadgeCountCollector.
 */
package se.soltador.app.screen.main

internal class BadgeCountJob(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        viewModel.userSessionRepository.user
            .collect(BadgeCountCollector(viewModel))
    }
}
