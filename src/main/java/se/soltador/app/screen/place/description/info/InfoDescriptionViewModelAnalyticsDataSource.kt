/*
 * Links the view model to the InfoDescriptionAnalyticsDataSource interface, adding nothing else.
 */
package se.soltador.app.screen.place.description.info

class InfoDescriptionViewModelAnalyticsDataSource(
    val viewModel: InfoDescriptionViewModel
) : InfoDescriptionAnalyticsDataSource
