/*
 * Flips the gift card section's expanded flag for whichever service content is present,
 * ServiceCategories or CalendarDays, and writes the result back into the service state.
 */
package se.soltador.app.screen.place.details

internal class PlaceScreenToggleGiftCardSection(
    private val viewModel: PlaceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.serviceState = viewModel.serviceState.copy(
            content = when (
                val serviceStateContent = viewModel.serviceState.content
            ) {

                is PlaceServiceTabContent.ServiceCategories -> serviceStateContent.copy(
                    isGiftCardSectionExpanded = !serviceStateContent.isGiftCardSectionExpanded,
                )

                is PlaceServiceTabContent.CalendarDays -> serviceStateContent.copy(
                    isGiftCardSectionExpanded = !serviceStateContent.isGiftCardSectionExpanded,
                )

                // With no content, the content stays null, but the service state is still replaced
                // with a copy.
                null -> {
                    null
                }

            }
        )
    }

}
