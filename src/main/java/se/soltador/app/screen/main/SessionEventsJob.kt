/*
 * Suspends while collecting the session event flow, handing each login or logout flag to a
 * SessionEventCollector.
 */
package se.soltador.app.screen.main

internal class SessionEventsJob(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        viewModel.userSessionRepository.sessionEventFlow
            .collect(SessionEventCollector(viewModel))
    }
}
