/*
 * Builds a bottom sheet from a PartialPlaceDetails and a list of Association values, holding no
 * state of its own. Data only flows in through parameters. Dismissal goes out through onDismiss,
 * and each read-more tap goes out through onOpenUrl, so the caller decides how a link is opened.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.feature.search.shared.ui.company.CompanyDetails
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.TextButton
import se.soltador.design.theme.BokaTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.Association
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalBottomSheet

/**
 * Bottom sheet titled with the associations string, showing the place details and associations;
 * onOpenUrl is passed through to renderPlaceDetails, and the sheet state defaults to a
 * remembered one unless the caller hoists it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
fun SearchAssociationInfoDialog(
    placeDetails: PartialPlaceDetails,
    associations: List<Association>,
    onOpenUrl: (url: String) -> Unit,
    onDismiss: () -> Unit,
    modalSheetState: SheetState = rememberModalBottomSheetState()
) = ModalBottomSheet(
    onDismiss = onDismiss,
    sheetState = modalSheetState,
    title = stringResource(R.string.associations),
    content = {
        renderPlaceDetails(
            placeDetails,
            associations,
            onOpenUrl
        )
    })

/**
 * The place on top, then each association with its logo, title and summary; one with a read-more
 * link opens it.
 */
@Composable
private fun renderPlaceDetails(
    placeDetails: PartialPlaceDetails,
    associations: List<Association>,
    onOpenUrl: (url: String) -> Unit,
) = Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)) {
    // The header takes name, address, icon and rating from the place and spans the sheet's width.
    CompanyDetails(placeDetails.name, placeDetails.address, placeDetails.icon, placeDetails.rating, Modifier.fillMaxWidth())
    // One row per association in list order; an empty list leaves only the place header.
    associations.forEach { association ->
        Row(horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)) {
            // Coil loads the logo asynchronously from imageURL into a fixed 40dp box, so the row
            // keeps its size while loading; a null description makes screen readers skip it.
            AsyncImage(association.imageURL, contentDescription = null, modifier = Modifier.size(40.dp))
            Column {
                // Title, information and readMoreURL are each optional; a null one is left out
                // with no placeholder, so a row can show just the logo.
                association.title?.let { Text(it, style = BokaTheme.typography.label.medium) }
                association.information?.let { Text(it) }
                // The URL is captured per association, so each button hands its own link to
                // onOpenUrl.
                association.readMoreURL?.let { url ->
                    TextButton(stringResource(R.string.read_more), ButtonSize.SMALL, { onOpenUrl(url) })
                }
            }
        }
    }
}
