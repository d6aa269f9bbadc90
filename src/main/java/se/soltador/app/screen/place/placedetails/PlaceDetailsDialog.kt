/*
 * Closed set of dialog kinds the screen can show. Only ReportReview carries data: the id of the
 * review to report.
 */
package se.soltador.app.screen.place.placedetails

sealed class PlaceDetailsDialog {
    data class ReportReview(val reviewId: String) : PlaceDetailsDialog()

    object SelectedServiceError : PlaceDetailsDialog()

    object BookAgainFailed : PlaceDetailsDialog()
}
