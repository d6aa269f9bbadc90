package se.soltador.app.screen.place.description.service

/**
 * The analytics' source: the view model whose service description the events report.
 */
interface ServiceDetailsAnalyticsSource : ServiceDetailsAnalyticsDataSource {
    val viewModel: ServiceDetailsViewModel
}
