/*
 * Shows the user's existing review of a booking in a bottom sheet: a line with the rating and its
 * stars, the written review when there is one, and a button to change it. The footer actions come
 * from BookingSectionContent, which receives the same sheet state the sheet uses. Cancelling there
 * first animates the sheet closed and then calls onDismiss, while removing passes straight to
 * onDeleteReviewClick. Callers may pass their own SheetState to control the sheet from outside.
 */
package se.soltador.app.screen.bookings.bookingdetails.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import app.booking.lambdas2.BookingSectionContent
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.modal.ModalBottomSheet
import se.soltador.design.components.rating.ReviewStarRow
import se.soltador.design.theme.BokaTheme

/**
 * sheetState defaults to a remembered state, and this one instance is passed to both
 * ModalBottomSheet and the cancel action, so hide() acts on the sheet that is actually shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditReviewDialog(
    rating: Int,
    review: String?,
    compact: Boolean,
    onEditReviewClick: () -> Unit,
    onDeleteReviewClick: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
) {
    // onDismiss is given to the sheet and also used by the cancel action, so the caller is
    // notified on either path.
    ModalBottomSheet(
        title = stringResource(id = R.string.booking_your_review),
        onDismiss = onDismiss,
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.medium),
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The rating is passed as the format argument of the string resource, so a
                    // rating of 4 fills its placeholder with 4. weight(1f) gives the text the
                    // leftover width, so the stars sit at the end of the row.
                    Text(
                        text = stringResource(id = R.string.booking_already_rated, rating),
                        modifier = Modifier.weight(1f),
                        style = BokaTheme.typography.body.medium,
                    )
                    // ReviewStarRow takes a Float score, so the integer rating is converted and
                    // always arrives as a whole number.
                    ReviewStarRow(score = rating.toFloat())
                }
                // A null review hides the card entirely, but an empty string still shows an empty
                // card.
                if (review != null) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = BokaTheme.shapes.medium,
                        elevation = BokaTheme.shadows.small,
                    ) {
                        Text(
                            text = review,
                        )
                    }
                }
                // The edit button only reports the click and does not hide the sheet, so closing
                // it is left to the caller.
                SecondaryButton(
                    text = stringResource(id = R.string.booking_details_change_review),
                    size = ButtonSize.LARGE,
                    onClick = onEditReviewClick,
                    modifier = Modifier.fillMaxWidth(),
                    leadingContent = {},
                )
            }
        },
        actions = {
            val coroutineScope = rememberCoroutineScope()
            BookingSectionContent(
                sheetState = sheetState,
                onCancel = {
                    // Hide the sheet before notifying the caller
                    coroutineScope.launch {
                        // hide() suspends until the sheet has finished hiding, so onDismiss runs
                        // only after that. The scope comes from rememberCoroutineScope, so the
                        // coroutine is cancelled if this composable leaves the composition.
                        sheetState.hide()
                        onDismiss()
                    }
                },
                onRemove = onDeleteReviewClick,
                compact = compact,
            ).invoke(this)
        },
        sheetState = sheetState,
    )
}
