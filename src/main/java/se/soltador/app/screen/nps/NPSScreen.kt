/*
 * Shows a modal bottom sheet that asks for a score from 0 to 10, then a follow-up page with a
 * comment field and back and send buttons, then a completion animation. NPSScreen reads an
 * NPSUiState from the view model and hands it down to NPSBottomSheet, while the callbacks pass
 * user actions back to the view model's methods. The sheet's pager has one page per NPSState entry
 * and scrolls to the page whose index equals the current state's ordinal, so the enum's order is
 * the page order. Once the state becomes Done, the screen shows a thank-you snackbar and closes
 * itself.
 */
package se.soltador.app.screen.nps

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.input.InputField
import se.soltador.design.components.modal.ModalBottomSheet
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.theme.ProvideTheme
import se.soltador.design.theme.BokaTheme

/**
 * Entry point. The default model is built through a factory with a no-argument NPSViewModel
 * constructor, and the sheet opens fully expanded because partial expansion is skipped. Dismissing
 * the sheet itself goes straight to onClose without passing through the model.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun NPSScreen(
    model: NPSViewModel = viewModel(
        factory = viewModelFactory {
            initializer { NPSViewModel() }
        },
    ),
    onClose: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Both the sheet contents and the Done check below come from this one state value.
    val uiState = model.getUiState()
    // Back on the survey page is wired to backClick and send to npsSendClick. The sheet's
    // parameter names differ from these, so follow the wiring here rather than the names.
    NPSBottomSheet(
        state = uiState,
        sheetState = state,
        onRatingSelected = model::ratingSelect,
        onContinue = model::backClick,
        onDismiss = model::npsSendClick,
        onDismissRequest = onClose,
    )

    if (uiState.state == NPSState.Done) {
        // Resolved here because stringResource can only be called during composition, not from
        // inside the coroutine below.
        val message = stringResource(R.string.nps_thank_you)
        // Keyed on Unit, the effect starts once when the Done branch enters composition. Later
        // recompositions do not restart it while the state stays Done, so the snackbar is shown a
        // single time before onClose.
        LaunchedEffect(Unit) {
            showSnackbar(SnackbarData(text = message))
            onClose()
        }
    }
}

/**
 * Hosts the pages inside the design system's ModalBottomSheet, with the subtitle string as the
 * sheet title and large spacing around the content.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun NPSBottomSheet(
    state: NPSUiState,
    sheetState: SheetState,
    onRatingSelected: (Int) -> Unit,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
) = ModalBottomSheet(
    title = stringResource(R.string.nps_subtitle),
    onDismiss = onDismissRequest,
    sheetState = sheetState,
    contentPadding = PaddingValues(BokaTheme.spacing.large),
) {
    // One page per NPSState; the pager follows the current state.
    val pagerState = rememberPagerState { NPSState.entries.size }
    // Each state change restarts this effect, cancelling any scroll still running and animating to
    // the page at the new state's ordinal.
    LaunchedEffect(state.state) {
        pagerState.animateScrollToPage(state.state.ordinal)
    }
    // Swiping is disabled, so the page changes only through the effect above and the user cannot
    // move ahead of the state.
    HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
        when (NPSState.entries[page]) {
            NPSState.Rating -> NPSRatingContent(
                rating = state.selectedRating,
                onRatingSelected = onRatingSelected,
            )

            NPSState.Survey -> NPSScreenContent(
                state = state,
                onBack = onContinue,
                onSubmit = onDismiss,
            )

            NPSState.Done -> SuccessAnimation()
        }
    }
}

/**
 * Plays the completion animation at LottieSize dp, centred horizontally. Until the raw resource
 * has loaded, the composition value is null and nothing is drawn.
 */
@Composable
internal fun SuccessAnimation() {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_action_completed))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.size(LottieSize.dp),
        )
    }

}

/**
 * First page: title, description, the 0 to 10 row, and a line with the bad-score hint at the start
 * and the good-score hint at the end. No selection is kept here; it arrives as rating, and every
 * tap goes straight to onRatingSelected.
 */
@Composable
internal fun NPSRatingContent(
    rating: Int?,
    onRatingSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    horizontalAlignment = Alignment.Start,
) {
    Text(
        text = stringResource(R.string.nps_title),
        style = BokaTheme.typography.title.large,
        color = BokaTheme.colors.text.primary,
    )

    Text(
        text = stringResource(R.string.nps_description),
        style = BokaTheme.typography.body.medium,
        color = BokaTheme.colors.text.secondary,
    )
    Column(
        modifier = Modifier.padding(top = BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RatingRow(
            rating = rating,
            onRatingSelected = onRatingSelected,
        )
    }
    Row(
        modifier = Modifier.padding(top = BokaTheme.spacing.extraLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.nps_bad_score_info),
            style = BokaTheme.typography.body.small,
            color = BokaTheme.colors.text.secondary,
        )
        // The weighted spacer takes the free width, pushing the second hint to the row's right
        // edge, under the high scores.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.nps_good_score_info),
            style = BokaTheme.typography.body.small,
            color = BokaTheme.colors.text.secondary,
        )
    }
}

/**
 * Survey page whose texts depend on the chosen score. Both buttons hide the keyboard and clear
 * focus before calling back, so the comment field's keyboard does not stay open when the pager
 * moves on.
 */
@Composable
internal fun NPSScreenContent(
    state: NPSUiState,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        // 0..6 is a bad score, 7..8 medium, anything else good.
        val rating = state.selectedRating
        // A null rating matches neither branch and falls through to the good texts. For example, 6
        // gives bad, 8 gives medium, and 9 or 10 give good.
        val title = when {
            rating in (0..6) -> R.string.nps_title_bad
            rating == 7 || rating == 8 -> R.string.nps_title_medium
            else -> R.string.nps_title_good
        }
        val description = when {
            rating in (0..6) -> R.string.nps_description_bad
            rating == 7 || rating == 8 -> R.string.nps_description_medium
            else -> R.string.nps_description_good
        }

        Text(
            text = stringResource(title),
            style = BokaTheme.typography.title.large,
            color = BokaTheme.colors.text.primary,
        )
        Text(
            text = stringResource(description),
            style = BokaTheme.typography.body.medium,
            color = BokaTheme.colors.text.secondary,
        )
        // The comment field always gets the light theme, whatever theme surrounds the sheet.
        ProvideTheme(darkTheme = false) {
            NPSSurveyRadioButtons(
                state = state,
            )
        }
        // The leading weighted spacer pushes both buttons to the end of the row, with back first.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            ColoredButton(
                text = stringResource(R.string.generic_back),
                size = ButtonSize.MEDIUM,
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onBack()
                },
                modifier = Modifier.padding(end = BokaTheme.spacing.medium),
            )
            // While isLoading is true, the send button shows its loading state and the comment
            // field is disabled.
            OutlinedButton(
                text = stringResource(R.string.nps_send),
                size = ButtonSize.MEDIUM,
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onSubmit()
                },
                modifier = Modifier,
                loading = state.isLoading,
            )
        }
    }
}

/**
 * Draws eleven cells for 0 to 10 in one bordered, rounded box. Clipping after the background and
 * border keeps a selected cell's colour inside the rounded corners.
 */
@Composable
private fun RatingRow(
    rating: Int?,
    onRatingSelected: (Int) -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .background(BokaTheme.colors.background.surface, shape = BokaTheme.shapes.medium)
        .border(
            1.dp,
            BokaTheme.colors.border.regular,
            shape = BokaTheme.shapes.medium,
        )
        .clip(BokaTheme.shapes.medium),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    (0..10).forEach { ratingItem ->
        RatingItem(
            index = ratingItem,
            rating = rating,
            onRatingSelected = onRatingSelected,
        )
        // No divider follows the last cell, so the 11 cells get 10 dividers.
        if (ratingItem != 10) {
            VerticalDivider(
                modifier = Modifier.height(BokaTheme.spacing.rowHeight),
                color = BokaTheme.colors.border.regular,
                thickness = 1.dp,
            )
        }
    }
}

/**
 * One cell of the row. weight(1f) needs RowScope and gives each of the 11 cells an equal share of
 * the width. A cell is selected only when rating equals index, so a null rating leaves every cell
 * unselected.
 */
@Composable
private fun RowScope.RatingItem(
    index: Int,
    rating: Int?,
    onRatingSelected: (Int) -> Unit,
) {
    // Both colours animate over 250 ms, so moving the selection from 3 to 8 fades cell 3 out while
    // cell 8 fades in.
    val backgroundColor by animateColorAsState(
        targetValue = if (rating == index) {
            BokaTheme.colors.background.secondarySelected
        } else {
            Color.Transparent
        },
        animationSpec = tween(250),
    )
    val textColor by animateColorAsState(
        targetValue = if (rating == index) {
            BokaTheme.colors.content.inverse
        } else {
            BokaTheme.colors.text.primary
        },
        animationSpec = tween(250),
    )

    // A tap reports the index even when that cell is already selected; the caller decides what a
    // repeated tap means.
    Box(
        modifier = Modifier
            .weight(1f)
            .height(BokaTheme.spacing.rowHeight)
            .background(backgroundColor, shape = RectangleShape)
            .clickable { onRatingSelected(index) },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "$index",
            style = BokaTheme.typography.body.medium,
            color = textColor,
        )
    }
}

/**
 * Width and height of the success animation, converted to dp where it is used.
 */
private val LottieSize = 160f

/**
 * The optional comment sent with the rating; its hint follows the same score split as the texts.
 */
@Composable
private fun NPSSurveyRadioButtons(state: NPSUiState) {
    // There are only two hints: 0 to 6 gets the bad-score hint, while 7, 8, 9, 10 and null get the
    // good-score one. Input is disabled while a send is loading.
    InputField(
        label = stringResource(
            if (state.selectedRating in (0..6)) R.string.nps_bad_score_info else R.string.nps_good_score_info
        ),
        value = state.textArea,
        enabled = !state.isLoading,
    )
}
