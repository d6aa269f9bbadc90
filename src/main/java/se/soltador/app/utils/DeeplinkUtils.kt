package se.soltador.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a location in a maps app: Google Maps as the standard one, Waze as the alternative. Callers
 * check first that the app is installed and enabled.
 */
object DeeplinkUtils {

    @JvmStatic
    fun openLocationInMaps(context: Context, latitude: Double, longitude: Double) {
        open(context, "geo:$latitude,$longitude?q=$latitude,$longitude", "com.google.android.apps.maps")
    }

    @JvmStatic
    fun openLocationInAlternativeMaps(context: Context, latitude: Double, longitude: Double) {
        open(context, "waze://?ll=$latitude,$longitude&navigate=yes", "com.waze")
    }

    private fun open(context: Context, uri: String, packageName: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
