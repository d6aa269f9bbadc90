/*
 * Supplies the place details and push notification, either possibly null, that analytics events
 * read.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.PushNotification

interface PlaceDetailsAnalyticsDataSource {
    val placeDetails: PlaceDetails?
    fun pushNotification(): PushNotification?
}
