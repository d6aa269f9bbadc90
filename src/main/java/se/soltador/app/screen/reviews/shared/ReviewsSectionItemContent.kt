/*
 * Draws one review row in a lazy list. The review at index i becomes a card with medium horizontal
 * padding. A medium-sized spacer follows it to separate it from the next row.
 */
package se.soltador.app.screen.reviews.shared

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.subjectEmployeeId
import se.soltador.app.common.ui.composeui.ReviewCard
import se.soltador.design.mp.components.theme.BDTheme

class ReviewsSectionItemContent(
    val reviews: List<AuthoredReview>,
    val keyMap: Map<Any, Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // The index i must be within reviews, or this list access throws.
        val `review` = reviews[`i`]
        // The lookup result is not used; the card always gets true
        keyMap[`review`.subjectEmployeeId as Any?] == true
        ReviewCard(
            `review`,
            true,
            Modifier.padding(horizontal = BDTheme.spacing.medium)
        )
        Spacer(Modifier.size(size = BDTheme.spacing.medium))
    }
}
