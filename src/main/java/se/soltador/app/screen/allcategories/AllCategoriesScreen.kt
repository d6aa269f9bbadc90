/*
 * Shows a modal bottom sheet of category names grouped under sticky letter headers, and turns a
 * tapped category into a pending navigation stored in the view model's state. The screen reads the
 * state and passes it to the sheet. The sheet reports a click, and the screen writes a
 * SearchResultsModel into navigateToSearchResult. On the next composition a LaunchedEffect runs
 * that navigation and clears the field, so it fires once per tap.
 */
package se.soltador.app.screen.allcategories

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.prod.R
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.design.components.modal.ModalBottomSheet
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun CategoriesBottomSheet(
    state: AllCategoriesUiState,
    onCategoryClick: (String) -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
) = ModalBottomSheet(
    title = stringResource(R.string.chose_category),
    onDismiss = onDismiss,
    sheetState = sheetState,
    contentPadding = PaddingValues(),
) {
    Column {
        LazyColumn(state = rememberLazyListState()) {
            // Each map entry gives one header showing its key, followed by that entry's names, in
            // the map's iteration order.
            state.categories.forEach { entry ->
                val items = entry.value
                // The header stays pinned while its group scrolls, and its dividers frame the
                // title above and below.
                stickyHeader {
                    BDHorizontalDivider()
                    Text(
                        modifier = Modifier.padding(
                                horizontal = BokaTheme.spacing.medium,
                                vertical = BokaTheme.spacing.small,
                            ),
                        style = BokaTheme.typography.title.medium,
                        text = entry.key,
                    )
                    BDHorizontalDivider()
                }
                itemsIndexed(items) { index, item ->
                    Text(
                        text = item,
                        style = BokaTheme.typography.body.regular,
                        color = BokaTheme.colors.text.primary,
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable { onCategoryClick(item) }
                            .padding(
                                horizontal = BokaTheme.spacing.large,
                                vertical = BokaTheme.spacing.large,
                            ),
                    )

                    // Dividers go only between rows: with three items, dividers follow indices 0
                    // and 1 but not 2, because the next header draws its own.
                    if (index != items.lastIndex) BDHorizontalDivider()
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllCategoriesScreen(
    viewModel: AllCategoriesViewModel = viewModel(),
    onDismiss: () -> Unit,
    navigateToSearchResult: (SearchResultsModel) -> Unit,
) {
    // Reading the mutable state's value during composition makes this screen recompose whenever
    // the view model replaces it.
    val uiState = viewModel.uiState.value
    CategoriesBottomSheet(uiState,
        onCategoryClick = { category ->
            viewModel.uiState.value =
                viewModel.uiState.value.copy(navigateToSearchResult = SearchResultsModel(category))
        },
        onDismiss = onDismiss,
    )

    // Navigate once, then clear the pending navigation
    if (uiState.navigateToSearchResult != null) {
        // The Unit key is enough because the effect sits inside the null check. It leaves
        // composition once the field is cleared, so a later tap starts a fresh effect.
        LaunchedEffect(Unit) {
            navigateToSearchResult(uiState.navigateToSearchResult!!)
            // This copies the current state rather than the captured uiState, so only the pending
            // navigation is reset.
            viewModel.uiState.value = viewModel.uiState.value.copy(navigateToSearchResult = null)
        }
    }

    // Tracking on ON_CREATE records the screen once per lifecycle creation rather than on every
    // recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.analytics.trackAllCategories()
    }
}
