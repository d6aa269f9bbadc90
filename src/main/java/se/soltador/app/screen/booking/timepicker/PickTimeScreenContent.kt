/*
 * Renders the time picker body as an object that implements the ColumnScope lambda type. A Box
 * stacks three layers: a column with the week header and the week pager, a scrim while loading,
 * and a toggle button aligned to the bottom. The header arrows and the toggle move the shared
 * PagerState through the given coroutine scope. A LaunchedEffect sends each change of currentPage
 * back to the view model, which then updates uiState. uiState decides which arrows show, whether
 * input is blocked and whether the toggle appears.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.timepicker.model.CalendarTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.LoadingTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.UninitializedTimePickerPage
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.util.blockClickThrough

// Scaffold content of the time picker screen: week header, week pager, loading overlay
// and the button that toggles between all slots and sista minuten slots.
@OptIn(ExperimentalFoundationApi::class)
private class PickTimeScreenContent(
    private val uiState: PickTimeUiState,
    private val viewModel: PickTimeViewModelV2,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : @Composable ColumnScope.() -> Unit {
    /**
     * Implementing invoke lets an instance be passed wherever a ColumnScope content lambda is
     * expected, and with(columnScope) lets the body use that scope as its receiver.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) = with(columnScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(fraction = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val totalPages = uiState.totalWeeks
                // Loading hides an arrow whatever the state allows, e.g. enableNextPage true with
                // isLoading true gives false.
                val nextPageEnabled = uiState.enableNextPage && !uiState.isLoading
                val prevPageEnabled = uiState.enablePrevPage && !uiState.isLoading
                val pagerModifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(
                        horizontal = BDTheme.spacingValues.inset2x,
                        vertical = BDTheme.spacingValues.inset1x,
                    )
                // Keyed on scope and pagerState, the same lambda instance is reused across
                // recompositions, so weekHeader is not handed a new callback on each pass.
                val onPrevClick: () -> Unit = remember(scope, pagerState) {
                    {
                        // currentPage is read when the click happens, not at composition, so the
                        // target is always one step from the page shown at that moment.
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                    }
                }
                val onNextClick: () -> Unit = remember(scope, pagerState) {
                    {
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    }
                }
                weekHeader(
                    dateInterval = uiState.dateInterval,
                    onPreviousWeekClicked = onPrevClick,
                    onNextWeekClicked = onNextClick,
                    showPreviousWeekButton = prevPageEnabled,
                    showNextWeekButton = nextPageEnabled,
                    weekNumber = uiState.weekNumber,
                    modifier = pagerModifier,
                )
                // Supplies a default OverscrollConfiguration to the pager subtree, replacing any
                // value provided further up the tree.
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides OverscrollConfiguration(),
                ) {
                    PickTimePagerComposable(
                        pagerState = pagerState,
                        uiState = uiState,
                        viewModel = viewModel,
                        emptyContent = {},
                    )
                }
                // Keyed on pagerState, the collector restarts only when a different PagerState is
                // passed in. snapshotFlow emits the current page once when collection starts and
                // then again only when it changes, so the view model also hears about the starting
                // page.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        viewModel.onPageChanged(page)
                    }
                }
            }
            // Declared after the Column, so it is drawn over it, while the toggle declared below
            // is drawn above the scrim.
            if (uiState.isLoading) {
                // Dims the content and swallows clicks while loading
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = BDTheme.colors.scrim,
                            shape = RectangleShape,
                        )
                        .blockClickThrough(),
                )
            }
            // The also in the check below stores pages[0] here, so the second test looks at the
            // same page without indexing again.
            var optionToggleDisplayFirstPage: CalendarTimePickerPage? = null
            // Short-circuiting means pages[0] is read only when showKIVOption is true, so pages
            // must be non-empty in that case. The toggle shows only if the first page is neither
            // uninitialized nor loading, whichever page the pager is on.
            val shouldDisplayOptionToggle = uiState.showKIVOption &&
                uiState.pages[0].also {
                    optionToggleDisplayFirstPage = it
                } !is UninitializedTimePickerPage &&
                optionToggleDisplayFirstPage !is LoadingTimePickerPage
            if (shouldDisplayOptionToggle) {
                // The label follows showAllAvailableSlots as uiState reports it at composition.
                val optionToggleBtnText = if (uiState.showAllAvailableSlots) {
                    stringResource(id = R.string.show_all_times_and_prices)
                } else {
                    stringResource(id = R.string.only_show_sista_minuten)
                }
                PrimaryButton(
                    text = optionToggleBtnText,
                    size = ButtonSize.MEDIUM,
                    onClick = remember(viewModel, scope, pagerState) {
                        {
                            // The view model flips the slot mode first; the jump to page 0 is then
                            // launched without animation, and it reaches the view model through
                            // the snapshotFlow collector if the page changes.
                            viewModel.toggleShowAllAvailableSlots()
                            scope.launch { pagerState.scrollToPage(0) }
                        }
                    },
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = BDTheme.spacingValues.inset3x),
                    isLoading = uiState.isLoading,
                )
            }
        }
    }
}
