package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.design.theme.BokaTheme

/**
 * Each item adds spacing above and below its card, so two neighbouring cards are 2 × spacing apart
 * (8dp gives 16dp). Index 0 uses firstSpacing above instead.
 */
private class SearchResultItem(
    private val index: Int,
    private val firstSpacing: Dp,
    private val spacing: Dp,
    private val result: PlaceSearchResult,
    private val onClick: (PlaceSearchResult) -> Unit,
    private val onSecondaryClick: (PlaceSearchResult) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(receiver: LazyItemScope) = with(receiver) {
        Spacer(
            Modifier.height(
                if (index == 0) {
                    firstSpacing
                } else {
                    spacing
                },
            ),
        )
        SearchResultCard(
            result = result,
            onClick = remember(onClick, result) { ResultClickHandler(onClick, result) },
            onSecondaryClick = onSecondaryClick,
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.medium),
        )
        Spacer(Modifier.height(spacing))
    }
}
