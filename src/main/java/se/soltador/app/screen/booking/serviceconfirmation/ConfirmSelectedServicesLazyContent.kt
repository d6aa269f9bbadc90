/*
 * Builds the lazy-list content of the service confirmation screen from a UI state and its view
 * model. An instance is applied to a LazyListScope and chooses between two branches. In the error
 * branch it adds a single error item. Otherwise it adds the selected-services content and then,
 * only when there are recommendations, a header followed by one keyed item per recommended
 * service. Each of those items is wired to the view model's add-on click handlers.
 * RecommendedServicesHeader draws that header title using theme spacing and typography.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

/**
 * Typed as (LazyListScope) -> Unit, so an instance can stand wherever a LazyListScope builder
 * function is expected.
 */
internal class ConfirmSelectedServicesLazyContent(
    private val uiState: ConfirmSelectedServicesUiState,
    private val viewModel: ConfirmSelectedServicesViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (uiState.isError) {
            scope.item {
                ServicesErrorItem(viewModel)
            }
        } else {
            scope.item {
                with(ServicesListContent(uiState, viewModel)) { invoke() }
            }
            // The header is added only together with at least one recommended item, so an empty
            // list leaves no lone title.
            if (uiState.recommendedServiceInfoList.isNotEmpty()) {
                val list = uiState.recommendedServiceInfoList
                scope.item {
                    RecommendedServicesHeader()
                }
                list.forEachIndexed { i, service ->
                    scope.item(key = "service-${service.id}") {
                        with(
                            ServiceItemContent(
                                service,
                                viewModel::handleListAddonServiceClick,
                                viewModel::handleListAddonServiceViewMoreClick,
                                i,
                                list,
                            )
                        ) { invoke() }
                    }
                }
            }
        }
    }
}

/** The title over the recommended add-ons (the listed singletons hold the same one as recommendedOptionsHeader). */
@Composable
internal fun LazyItemScope.RecommendedServicesHeader() {
    Text(
        text = stringResource(id = R.string.recommended_options),
        modifier = Modifier.padding(
            start = BokaTheme.spacing.medium,
            top = BokaTheme.spacing.xsmall,
            bottom = BokaTheme.spacing.xlarge
        ),
        style = BokaTheme.typography.title.medium
    )
}
