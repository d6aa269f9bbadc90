/*
 * Turns an app location into a Google Maps LatLng with the same degrees.
 */
package se.soltador.app.common.model

import com.google.android.gms.maps.model.LatLng

fun AppLocation.toLatLng(): LatLng = LatLng(latitude, longitude)
