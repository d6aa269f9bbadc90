/*
 * Renders a place's reviews as a lazy list under a top bar. The list opens with a rating summary
 * item, followed by one expandable card per review. Card expansion lives in a local snapshot map
 * keyed by review id. Navigation and error feedback pass through the view model's UI state: an
 * employee tap stores an interaction, and an effect below consumes it and then clears it. A
 * MORE_REVIEWS error works the same way, showing a snackbar and then resetting to NONE.
 */
package se.soltador.app.screen.place.reviews

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources

import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.common.model.subjectEmployeeId
import se.soltador.app.prod.R
import se.soltador.app.screen.place.allreviews.v2.AllReviewsError
import se.soltador.app.screen.place.details.toAuthoredReviewPresentable
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.card.ExpandableReviewCard
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

@Composable
fun PlaceReviewsScreen(
    viewModel: PlaceReviewsViewModel,
    navigateBack: () -> Unit,
    navigateEmployeeDetails: (EmployeeDetailsModel) -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    // The content lambda is remembered with this state as a key, so each new state object rebuilds
    // the list content.
    val uiState = viewModel.getUiState()
    val resources = LocalResources.current
    // Expanded state of each review card, keyed by review id
    val expandedMap = remember { SnapshotStateMap<String, Boolean>() }

    LazyScaffold(
        topBar = { PlaceReviewsTopBar(navigateBack = navigateBack) },
        containerColor = BokaTheme.colors.background.primary,
        contentPadding = PaddingValues(BokaTheme.spacing.medium),
        content = remember<LazyListScope.() -> Unit>(uiState, viewModel, resources) {
            {
                // The rating summary with its star filter heads the list; a tap empties expandedMap.
                item { PlaceReviewsRatingItem(expandedMap, viewModel)(this) }
                items(uiState.reviews) { review ->
                    val id = review.id
                    // An absent id counts as collapsed, so a fresh or emptied map shows every card
                    // collapsed.
                    val isExpanded = expandedMap[id] == true
                    val authoredReviewPresentable = review.toAuthoredReviewPresentable(resources)
                    // An absent or false entry for the review's employee id leaves the card with a
                    // null target click.
                    val isEmployeeClickable = uiState.employeeClickableMap[review.subjectEmployeeId] == true

                    // The expand toggle writes the opposite of the value read in this composition.
                    // It is remembered on review and isExpanded so it never flips a stale value.
                    ExpandableReviewCard(
                        presentable = authoredReviewPresentable,
                        modifier = Modifier.padding(top = BokaTheme.spacing.medium),
                        expanded = isExpanded,
                        onReviewExpanded = remember(review, isExpanded) {
                            { expandedMap[id] = !isExpanded }
                        },
                        onTargetClick = if (isEmployeeClickable) {
                            // The callback reads state through getUiState at tap time, not the
                            // captured uiState, so the bookable flag is current.
                            remember(viewModel, review) {
                                {
                                    val subject = review.subject
                                    // Only employee subjects lead anywhere; a tap on any other
                                    // subject does nothing.
                                    if (subject is ReviewSubject.EmployeeReviewSubject) {
                                        val employeeId = subject.employeePreview.employeeId
                                        val placeInfo = viewModel.model.placeInfo
                                        // A missing entry in employeeBookableMap is treated as not
                                        // bookable.
                                        val employeeDetailsModel = EmployeeDetailsModel(
                                            employeeId = employeeId,
                                            placeId = placeInfo.placeId,
                                            companyInfoAnalytics = placeInfo.companyInfoAnalytics,
                                            profileImageURL = placeInfo.profileImageURL,
                                            employeeName = subject.employeePreview.name,
                                            isBookable = viewModel.getUiState().employeeBookableMap[employeeId] ?: false,
                                            false,
                                            null
                                        )
                                        // Rather than navigating directly, the tap stores an
                                        // interaction for the effect below to handle.
                                        viewModel.setUiState(
                                            viewModel.getUiState().copy(
                                                interaction = AllReviewsInteraction.EmployeeDetails(model = employeeDetailsModel)
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            null
                        },
                    )
                }
            }
        }
    )

    // The effect exists only while an interaction is set. Clearing it removes the effect, so the
    // next interaction launches a fresh one.
    uiState.interaction?.let { interaction ->
        LaunchedEffect(Unit) {
            when (interaction) {
                is AllReviewsInteraction.EmployeeDetails -> {
                    navigateEmployeeDetails(interaction.model)
                }
            }

            // Without this reset the interaction would stay in state after navigating.
            viewModel.setUiState(viewModel.getUiState().copy(interaction = null))
        }
    }

    if (uiState.hasError == AllReviewsError.MORE_REVIEWS) {
        // The context is read during composition because composition locals cannot be read inside
        // the coroutine.
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            showSnackbar(
                SnackbarData(context.getString(R.string.not_able_to_fetch_reviews))
            )
            // Resetting to NONE removes the snackbar effect from composition.
            viewModel.setUiState(viewModel.getUiState().copy(hasError = AllReviewsError.NONE))
        }
    }
}
