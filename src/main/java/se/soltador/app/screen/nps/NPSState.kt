package se.soltador.app.screen.nps

/**
 * The steps of the survey sheet. The declaration order is the pager's page order.
 */
enum class NPSState {
    Rating,
    Survey,
    Done
}
