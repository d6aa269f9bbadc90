package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult

/**
 * @param id ID of location
 */
sealed class AppSessionLocation(
   val id: String?,
) : Parcelable {

   /**
    * Used when a user wants to use their current location
    */
   @Parcelize
   data class CurrentAppSessionLocation(val location: AppLocation) : AppSessionLocation(null)

   /**
    * Used when user has selected a location from autocomplete (or similar).
    */
   @Parcelize
   data class UserDefinedAppSessionLocation(
      val locationResult: AutocompleteLocationResult,
   ) : AppSessionLocation(locationResult.id)

   /**
    * Used when user has set no location preference
    */

   @Parcelize
   data object DefaultAppSessionLocation : AppSessionLocation("0")
}
