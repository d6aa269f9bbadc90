/*
 * Renders a week-by-week time picker for a booking: a toolbar, a week header with step buttons,
 * and a horizontal pager with one page per entry in state.pages. State flows one way from the view
 * model into the composables. Pager movement flows back through onWeekChanged, and slot taps flow
 * back through selectTime. Navigation actions and snackbar messages in the state are one-shot:
 * each runs inside an effect and is then cleared, by markAsHandled or by nulling snackBarMessage.
 * Dialogs stay on screen while dialogToShow is non-null and get a hide callback to dismiss
 * themselves.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.AvailableTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.CalendarTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.EmptyCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.EmptyTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.ErrorTimePickerPage
import se.soltador.app.screen.bookings.mybookings.waitlist.MissingWaitlistPermissionDialog
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateWithCustomImage
import se.soltador.design.mp.components.calendar.DateHeaderRow
import se.soltador.design.mp.components.calendar.HeaderFrame
import se.soltador.design.mp.components.calendar.PresentableDateInterval
import se.soltador.design.mp.components.calendar.StepButton
import se.soltador.design.mp.components.generic.BDCircularProgress
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.util.blockClickThrough

/**
 * Shared modifier for a 100 dp square drawn at 30% opacity.
 */
val dimmedModifier = Modifier.size(100.dp).alpha(alpha = 0.3f)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickTimeScreen(
    viewModel: PickTimeViewModelV2,
    showSnackBar: (String) -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToWaitlistScreen: (WaitlistApplyModel) -> Unit,
    navigateToChangeEmployeeScreen: (ChangeEmployeeModel) -> Unit,
    navigateToPermissionSettings: () -> Unit,
    navigateBack: () -> Unit
) {
    // Snapshot of the UI state for this composition; the header, pager, effects and dialogs below
    // all read from this one value.
    val state = viewModel.uiState.value
    val scope = rememberCoroutineScope()
    // The page count lambda is re-read by the pager, so it tracks the current size of state.pages;
    // with no initial page given, the pager starts at index 0.
    val pagerState = rememberPagerState(pageCount = { state.pages.size })
    Scaffold(
        header = {
            Toolbar(stringResource(R.string.choose_time), ToolbarNavigationType.BACK, navigateBack)
        },
        containerColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.defaultPadding,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        loadingState = state.loadingState,
        scrollState = null,
        backgroundBrush = { alpha -> SolidColor(BDTheme.colors.background.copy(alpha = alpha)) },
        loadingContent = {},
        applyNavigationBarsPadding = true,
    ) {
        Column {
            weekHeader(
                dateInterval = state.dateInterval,
                onPreviousWeekClicked = {
                    scope.launch {
                        // The step buttons only move the pager; the view model hears about the new
                        // week through the snapshotFlow collector further down, not from this
                        // callback.
                        scrollToPage(pagerState, pagerState.currentPage - 1)
                    }
                },
                onNextWeekClicked = {
                    scope.launch {
                        scrollToPage(pagerState, pagerState.currentPage + 1)
                    }
                },
                showPreviousWeekButton = state.hasPreviousWeeks,
                showNextWeekButton = state.hasFutureWeeks,
                weekNumber = state.weekNumber,
                modifier = Modifier.fillMaxWidth()
            )
            // pageIndex indexes state.pages directly, so every index the pager asks for must exist
            // in the list the page count came from.
            HorizontalPager(state = pagerState) { pageIndex ->
                calendarPageContent(
                    page = state.pages[pageIndex],
                    showNextWeekButton = state.hasFutureWeeks,
                    onTimeSelected = viewModel::selectTime,
                    emptyContent = { page ->
                        emptyTimePicker(emptyTimePickerPage = page)
                    },
                    errorContent = { _ ->
                        errorTimePicker(onTryAgainClicked = {
                            scope.launch {
                                // Retrying animates the pager back to the first week, index 0.
                                scrollToPage(pagerState, 0)
                            }
                        })
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        // Reports every page the pager settles on to the view model
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the starting page and then only values that differ from the
            // previous one, so onWeekChanged is not called twice in a row for the same index; the
            // collector lives as long as this pagerState instance.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                viewModel.onWeekChanged(page)
            }
        }
    }

    val navigation = state.navigationAction
    if (navigation != null) {
        // Keyed on Unit, this effect starts when navigationAction becomes non-null and is
        // cancelled when it becomes null again, so it runs once for each time an action appears.
        LaunchedEffect(Unit) {
            when (navigation) {
                is PickTimeNavigation.BackToPreviousScreen -> navigateBack()
                is PickTimeNavigation.CalendarPage -> pagerState.animateScrollToPage(navigation.weekIndex)
                is PickTimeNavigation.ChangeEmployeeScreen -> navigateToChangeEmployeeScreen(navigation.model)
                is PickTimeNavigation.CheckoutScreen -> navigateToCheckout()
                is PickTimeNavigation.PermissionSettingsScreen -> navigateToPermissionSettings()
                is PickTimeNavigation.WaitlistConfirmationScreen -> navigateToWaitlistScreen(navigation.model)
            }
            // Runs only after the chosen branch returns, so for CalendarPage the action is marked
            // handled once the animation completes; if the effect is cancelled first, this line is
            // skipped.
            navigation.markAsHandled.invoke()
        }
    }

    val dialog = state.dialogToShow
    if (dialog != null) {
        // Each dialog receives its hide callback, and the dialog stays composed until the state
        // stops carrying it.
        when (dialog) {
            is PickTimeDialog.AskToConfirmTimeChange -> {
                ConfirmTimeChangeDialog(dialog.data, dialog.onChangeTimeConfirmedCallback, dialog.hide)
            }
            is PickTimeDialog.ShowWaitlistBottomSheet -> {
                WaitlistBottomSheet(dialog.options, dialog.onOptionSelectedCallback, dialog.hide)
            }
            is PickTimeDialog.ShowPushNotificationPermissionDialog -> {
                MissingWaitlistPermissionDialog(dialog.onActionClick, dialog.hide)
            }
        }
    }

    val snackBarMessage = state.snackBarMessage
    if (snackBarMessage != null) {
        // Keyed on the message text, so a different message starts a new effect. showSnackBar is
        // not a suspend function, so the message is cleared right after it is handed over.
        LaunchedEffect(snackBarMessage) {
            showSnackBar(snackBarMessage)
            // Copies currentUiState() rather than the captured state, so fields changed since this
            // composition began are kept and only snackBarMessage is reset.
            viewModel.setUiState(viewModel.currentUiState().copy(snackBarMessage = null))
        }
    }
}

/**
 * Picks the page layout by type. AvailableTimePickerPage gets the slot calendar.
 * EmptyTimePickerPage and ErrorTimePickerPage get a day header over a centered, scrollable state
 * supplied by the caller. Any other page type shows a day header over a spinner.
 */
@Composable
fun calendarPageContent(
    page: CalendarTimePickerPage,
    showNextWeekButton: Boolean,
    onTimeSelected: (AvailableCalendarSlot) -> Unit,
    emptyContent: @Composable (EmptyTimePickerPage) -> Unit,
    errorContent: @Composable (ErrorTimePickerPage) -> Unit,
    modifier: Modifier
) {
    if (page is AvailableTimePickerPage) {
        PickTimeCalendar(
            headerDays = page.days,
            rows = page.calendarRows.map { row -> row.map { it ?: EmptyCalendarSlot } },
            onSlotClicked = onTimeSelected,
            compact = showNextWeekButton,
            modifier = modifier
        )
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DateHeaderRow(
                days = page.days
            )
            // Every page that is neither empty nor error lands here, for example a week still
            // loading. The spinner box takes the remaining height under the header via weight(1f).
            if (page !is EmptyTimePickerPage && page !is ErrorTimePickerPage) {
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f).blockClickThrough(),
                    contentAlignment = Alignment.Center
                ) {
                    BDCircularProgress()
                }
            } else {
                // verticalScroll lets a tall empty or error state scroll instead of being clipped
                // under the day header.
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    when (page) {
                        is EmptyTimePickerPage -> emptyContent(page)
                        is ErrorTimePickerPage -> errorContent(page)
                        else -> {}
                    }
                }
            }
        }
    }
}

@Composable
fun errorTimePicker(onTryAgainClicked: () -> Unit) {
    EmptyStateWithCustomImage(
        title = null,
        description = stringResource(id = R.string.generic_error_message_try_again),
        actions = listOf(EmptyStateAction(
            text = stringResource(id = R.string.try_again),
            onClick = onTryAgainClicked
        )),
        image = {
            Image(
                painter = painterResource(Icons.Screens.ErrorScreenIsometricImage),
                contentDescription = null
            )
        },
        padding = PaddingValues(BDTheme.spacing.contentPadding)
    )
}

@Composable
fun emptyTimePicker(emptyTimePickerPage: EmptyTimePickerPage) {
    EmptyStateWithCustomImage(
        title = null,
        description = emptyTimePickerPage.emptyStateText,
        actions = emptyTimePickerPage.actions,
        image = {
            Image(
                painter = painterResource(Icons.Screens.NoCalendarTimesScreenIsometricImage),
                contentDescription = null
            )
        },
        padding = PaddingValues(BDTheme.spacing.contentPadding)
    )
}

/**
 * Animates to page over 400 ms and suspends until the animation finishes, which is why the click
 * handlers launch it in the screen's coroutine scope.
 */
internal suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(
        page, animationSpec = tween(400)
    )
}

@Composable
fun weekHeader(
    dateInterval: PresentableDateInterval,
    onPreviousWeekClicked: () -> Unit,
    onNextWeekClicked: () -> Unit,
    showPreviousWeekButton: Boolean,
    showNextWeekButton: Boolean,
    weekNumber: Int,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        StepButton(
            stepIcon = Icons.Arrows.back,
            onStep = onPreviousWeekClicked,
            enabled = showPreviousWeekButton,
            contentDescription = stringResource(id = R.string.pick_time_show_previous_week)
        )
        HeaderFrame(
            interval = dateInterval,
            weekNumber = weekNumber
        )
        StepButton(
            stepIcon = Icons.Arrows.forward,
            onStep = onNextWeekClicked,
            enabled = showNextWeekButton,
            contentDescription = stringResource(id = R.string.pick_time_show_next_week)
        )
    }
}
