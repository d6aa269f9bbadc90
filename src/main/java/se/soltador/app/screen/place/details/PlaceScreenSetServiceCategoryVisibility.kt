/*
 * Records a service category's visibility by id in a copied map, replacing any earlier entry for
 * that id. It does nothing unless the content is ServiceCategories.
 */
package se.soltador.app.screen.place.details

internal class PlaceScreenSetServiceCategoryVisibility(
    private val viewModel: PlaceViewModel,
) : (Int, Boolean) -> Unit {

    override fun invoke(categoryId: Int, visible: Boolean) {
        val serviceStateContent = viewModel.serviceState.content as? PlaceServiceTabContent.ServiceCategories
            ?: return
        viewModel.serviceState = viewModel.serviceState.copy(
            content = serviceStateContent.copy(
                categoryVisibilityStates = serviceStateContent
                    .categoryVisibilityStates
                    .toMutableMap()
                    .apply { put(categoryId, visible) }
            )
        )
    }

}
