/*
 * Immutable Compose state for the booking details screen. It holds the optional booking and place
 * data, a pending interaction, a dialog and a snackbar message, an error flag, and a loading state
 * that begins at initial loading.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.runtime.Immutable
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.screen.bookings.bookingdetails.model.BookingDetailsData
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState

@Immutable
data class BookingDetailsUiState(
    val bookingDetailsData: BookingDetailsData? = null,
    val placeDetails: PlaceDetails? = null,
    val isReviewChangeable: Boolean = false,
    val interaction: BookingDetailsInteraction? = null,
    val hasError: Boolean = false,
    val isClutterFixEnabled: Boolean = false,
    val snackbarMessage: SnackbarData? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
    val dialogToShow: BookingDetailsDialog? = null,
) : UiState
