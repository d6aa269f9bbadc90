package se.soltador.app.screen.account.myaccount.bundles

import se.soltador.app.common.core.UiState
import se.soltador.design.components.tabs.TabConfig
import se.soltador.design.mp.components.util.LoadingState

/**
 * Screen state of the bundles screen
 */
data class BundlesUiState(
  val activeBundles: List<BundleBooking> = emptyList(),
  val inactiveBundles: List<BundleBooking> = emptyList(),
  val hasError: Boolean = false,
  val goToBookingFlow: Boolean = false,
  val goToBookingFlowEmployeePicker: Boolean = false,
  val isSnackbarError: Boolean = false,
  val bookTimeLoadingId: Int? = null,
  val tabs: List<TabConfig> = emptyList(),
  override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
) : UiState
