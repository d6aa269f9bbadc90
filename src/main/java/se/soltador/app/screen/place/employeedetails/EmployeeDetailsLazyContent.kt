/*
 * Builds the employee details lazy list as a function applied to a LazyListScope, adding items in
 * a fixed order: header, optional info card, Instagram, certificates, ratings with reviews, then
 * footer. An ABOUT error replaces all of them with a single retry item that calls getDetails. The
 * caller owns the info card's expanded flag and measured width as Compose states. The toggle flips
 * the flag, and the card's size callback writes into infoCardWidthState.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import se.soltador.app.common.model.Certificate
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.app.screen.reviews.shared.reviewsSection

class EmployeeDetailsLazyContent(
    private val uiState: EmployeeUiState,
    private val infoCardWidthDp: Int,
    private val onCertificateClick: (Certificate) -> Unit,
    private val viewModel: EmployeeViewModel,
    private val isInfoExpanded: MutableState<Boolean>,
    private val infoCardWidthState: MutableIntState,
    private val onMediaClick: (MediaType) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            if (uiState.hasError == EmployeeDetailsError.ABOUT) {
                item { ErrorState(onRetry = { viewModel.getDetails() }) }
            } else {
                // The expanded flag is read once, when the list is built, and passed to InfoCard
                // as a plain value. The toggle lambda reads and writes the state itself.
                val expanded = isInfoExpanded.value
                val onToggleExpanded = { isInfoExpanded.value = !isInfoExpanded.value }
                // Uses the MutableIntState overload, which returns an (Int) -> Unit that stores
                // each value it gets.
                val onSizeChangedInfoCard = onSizeChanged(infoCardWidthState)

                item { EmployeeHeader(uiState) }

                // The card appears only when the text has a non-whitespace character, so null,
                // empty or all-space text skips it.
                if (!uiState.infoText.isNullOrBlank()) {
                    item {
                        InfoCard(
                            onSizeChanged = onSizeChangedInfoCard,
                            uiState = uiState,
                            expanded = expanded,
                            innerWidthDp = infoCardWidthDp,
                            onToggleExpanded = onToggleExpanded,
                        )
                    }
                }

                if (uiState.instagramAccountName != null &&
                    uiState.instagramItems.isNotEmpty()
                ) {
                    item {
                        EmployeeDetailsItem(uiState, EmployeeDetailsItem.Content.Instagram(onMediaClick)).Show()
                    }
                }
                if (uiState.certificates.isNotEmpty()) {
                    item {
                        EmployeeDetailsItem(uiState, EmployeeDetailsItem.Content.Certificates(onCertificateClick)).Show()
                    }
                }
                // Reviews and their error state sit under ratings. With no ratingInfo, neither is
                // added.
                if (uiState.ratingInfo != null) {
                    item {
                        EmployeeDetailsItem(uiState, EmployeeDetailsItem.Content.Ratings(viewModel)).Show()
                    }

                    // A REVIEWS error shows ErrorState in place of the whole reviews section.
                    if (uiState.hasError == EmployeeDetailsError.REVIEWS) {
                        item {
                            ErrorState(onRetry = {})
                        }
                    } else {
                        // reviewsSection adds its own items to this scope. Paging is driven by
                        // nextPageToken and loadMoreReviews on the view model.
                        reviewsSection(
                            reviews = uiState.reviews,
                            totalRatingsCount = uiState.totalRatingCount,
                            totalReviewCount = uiState.totalReviewCount,
                            isLoading = uiState.isLoading,
                            nextPageToken = uiState.nextPageToken,
                            onLoadMore = viewModel::loadMoreReviews,
                            selectedRating = uiState.selectedRating,
                            reactionHolder = mapOf(),
                        )
                    }
                }

                // The footer is always the last item, but only outside the ABOUT error branch.
                item { EmployeeFooter(uiState) }
            }
        }
    }
}
