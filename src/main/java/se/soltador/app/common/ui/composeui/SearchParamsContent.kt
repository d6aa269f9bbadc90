/*
 * Describes three kinds of search-row content as a sealed hierarchy and draws each one through a
 * single composable extension that branches on the subtype. Anonymous and radio-button content are
 * passed unchanged to RequireLoginRow and RadioButton. Summary content builds its own column: a
 * query line, then an optional caption line that joins a date summary with a location label. The
 * caller picks the subtype and its flags, and Content reads nothing but those fields.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.common.model.locationLabel
import se.soltador.app.feature.search.shared.formatSelectionSummary
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.profile.RequireLoginRow
import se.soltador.design.mp.components.form.RadioButton
import se.soltador.design.theme.BokaTheme

/**
 * Because the class is sealed, every subtype is known here, so the when in Content can name each
 * one without an else branch.
 */
internal sealed class SearchParamsContent {
    /**
     * params holds the chosen search values, while searchTerm is the text shown whenever the
     * chosen term is not used or is absent.
     */
    class SearchSummaryContent(
        val params: SearchParams,
        val searchTerm: String,
        val showSelectedOption: Boolean,
        val showLocationAndDate: Boolean,
    ) : SearchParamsContent()

    class AnonymousSearchContent(
        val isSelectionOn: Boolean,
        val title: String,
        val showSelectedOption: Boolean,
        val onAnonymousOptionChecked: () -> Unit,
    ) : SearchParamsContent()

    class RadioButtonContent(
        val selected: Boolean,
        val onClick: () -> Unit,
        val modifier: Modifier,
        val enabled: Boolean,
    ) : SearchParamsContent()
}

@Composable
internal fun SearchParamsContent.Content() {
    // Each branch draws exactly one top-level composable for the matching subtype.
    when (this) {
        is SearchParamsContent.AnonymousSearchContent -> RequireLoginRow(
            isSelectionOn,
            title,
            showSelectedOption,
            onAnonymousOptionChecked,
        )

        is SearchParamsContent.SearchSummaryContent -> Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {

            // With showSelectedOption on, a non-null params.searchTerm wins and searchTerm is only
            // the fallback; with it off, searchTerm is shown even if params has a term. For
            // example, a params term "yoga" with searchTerm "Search" shows "yoga" in the first
            // case and "Search" in the second.
            val queryText = if (showSelectedOption)
                params.searchTerm ?: searchTerm
            else
                searchTerm

            Text(
                text = queryText,
                color = if (showSelectedOption) {
                    // The primary colour marks a chosen value, and the muted variant colour treats
                    // the line as placeholder text.
                    BokaTheme.colors.primary
                } else {
                    BokaTheme.colors.onSurfaceVariant
                },
                style = BokaTheme.typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The caption line is left out entirely unless showLocationAndDate is set.
            if (showLocationAndDate) {
                // When locationLabel yields null, the default-location string resource is shown,
                // so this line is never null.
                val locationText = params.location.locationLabel()
                    ?: stringResource(R.string.search_default_location)

                val selectedDateString = formatSelectionSummary(
                    selectedDateRangeText = params.dateRangeText,
                    selectedTimeOfDay = params.timeOfDay,
                )

                // The date summary comes first only when formatSelectionSummary returns one. For
                // example, "Tomorrow" and "Centre" give "Tomorrow · Centre", and a null summary
                // gives just "Centre".
                val dateAndSubtitle = if (selectedDateString != null)
                    "$selectedDateString · $locationText"
                else locationText

                Text(
                    text = dateAndSubtitle,
                    color = BokaTheme.colors.onSurfaceVariant,
                    style = BokaTheme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        is SearchParamsContent.RadioButtonContent -> RadioButton(
            selected,
            onClick,
            modifier,
            enabled,
        )
    }
}
