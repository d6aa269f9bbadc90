package se.soltador.app.common.model

import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult

/**
 * Sealed so that `when` over it stays exhaustive. Only the user-defined case carries a location.
 * The other two are singletons.
 */
sealed class AppPreferenceLocation {

   /**
    * The user's current location.
    */
   object CurrentAppPreferenceLocation : AppPreferenceLocation()

   /**
    * Used when user has selected location.
    *
    * When using this location, user [locationResult] should be used.
    */
   data class UserDefinedAppPreferenceLocation(val locationResult: AutocompleteLocationResult) : AppPreferenceLocation()

   /**
    * Used as a fallback location
    */
   object DefaultAppPreferenceLocation : AppPreferenceLocation()
}
