/*
 * Renders the bundle details body: an error state with a retry action when hasError is set, and
 * otherwise the punch card, the bundle info card, the bookings section and, when user actions are
 * allowed, the action buttons. Every shown value comes from the uiState snapshot passed to the
 * constructor, so changes to the state appear only in a newly built instance. Clicks go either to
 * view-model methods or to the count and message callbacks. The class holds no state of its own.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.theme.BDTheme

internal class BundleDetailsScreenContent(
  private val uiState: BundleDetailsUiState,
  private val viewModel: BundleDetailsViewModel,
  private val onCountSelected: (Int) -> Unit,
  private val onMessage: (String) -> Unit,
  private val context: android.content.Context,
) {
  @Composable
  fun invoke(
    columnScope: ColumnScope,
  ) {
    // On error, the rest of the screen is skipped, including the bookings section and the actions.
    if (uiState.hasError) {
      EmptyState(
        header = stringResource(R.string.oops),
        body = stringResource(R.string.generic_error_message_try_again),
        action =
          EmptyStateWithAction(
            text = stringResource(R.string.try_again),
            onActionClick = viewModel::tryAgain,
          ),
        // drawable resource id
        icon = 2131165449,
      )
    } else {
      // Fills the available space on the theme background, with medium spacing between the punch
      // card and the info card.
      Column(
        modifier =
          Modifier
            .fillMaxSize()
            .background(BDTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
      ) {
        // The employee shown is always the any-employee label; no employee value is read from
        // uiState.
        PunchCardDetails(
          imageUrl = uiState.imageUrl,
          bundleState = uiState.bundleState,
          placeName = uiState.placeName,
          employee = stringResource(R.string.any_employee),
          duration = uiState.duration,
          availabilityPadding =
            PaddingValues(
              horizontal = BDTheme.spacing.large,
              vertical = BDTheme.spacing.small,
            ),
          onPlaceDetails = if (uiState.shouldAllowUserActions) {
            // This is null when user actions are disallowed, so no place-details handler is
            // passed.
            viewModel::onPlaceDetailsClick
          } else {
            null
          },
        )
        BundleInfoCard(
          modifier = Modifier.padding(horizontal = BDTheme.spacing.large),
          bundleName = uiState.bundleName,
          quantity = uiState.quantity,
          leftToUse = uiState.leftToUse,
          validity = uiState.validity,
          price = uiState.price,
          originalPrice = uiState.originalPrice,
          paymentMethod = uiState.paymentMethod,
          onTermsClicked = viewModel::onTermsLinkClicked,
        )
      }
      // This is emitted after the inner Column rather than inside it, so it follows that column in
      // the caller's layout.
      BookingsSection(
        totalCount = uiState.bookings,
        onCountSelected = onCountSelected,
        modifier = if (uiState.shouldAllowUserActions) {
          Modifier.padding(vertical = BDTheme.spacing.large)
        } else {
          // Without the action buttons below, the bookings section is the last element, so it
          // takes the navigation-bar inset itself.
          Modifier
            .navigationBarsPadding()
            .padding(vertical = BDTheme.spacing.large)
        },
      )
      if (uiState.shouldAllowUserActions) {
        // The handler is rebuilt on each composition from the current context, state and view
        // model.
        val onMessageAction = messageOnAction(onMessage, context, uiState, viewModel)
        BundleActions(
          bundleStateValid = uiState.bundleStateValid,
          isArchived = uiState.isArchived,
          onBookNow = viewModel::bookWithBundle,
          onBuyNewBundle = viewModel::buyBundle,
          onMessageClick = onMessageAction,
          userActionLoadingState = uiState.userActionLoadingState,
          modifier = null,
        )
      }
    }
  }
}
