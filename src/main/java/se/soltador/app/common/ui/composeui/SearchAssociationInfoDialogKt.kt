package se.soltador.app.common.ui.composeui

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.Association
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalBottomSheet

/**
 * Bottom sheet titled with the associations string, showing the place details and associations;
 * openWebView is passed through to renderPlaceDetails, and the sheet state defaults to a
 * remembered one unless the caller hoists it.
 */
@Composable
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
fun showSearchAssociationInfoDialog(
    placeDetails: PartialPlaceDetails,
    associations: List<Association>,
    openWebView: (url: String?) -> Unit,
    onDismiss: () -> Unit,
    modalSheetState: SheetState = rememberModalBottomSheetState()
) = ModalBottomSheet(
    onDismiss = onDismiss,
    sheetState = modalSheetState,
    title = stringResource(R.string.associations),
    sheetContent = {
        renderPlaceDetails(
            placeDetails,
            associations,
            openWebView
        )
    })
