/*
 * Turns the app's location preference into a JSON string and back. toJson writes a top-level
 * "type" and, for a user-defined location, a nested "user_defined_location" object holding "type",
 * "id", "locality" and "label". fromJson reads the same keys, so a string written by toJson is
 * read back as the same kind of location. fromJson falls back to the default location for null or
 * empty input, an unknown type or a missing required field; text that is not valid JSON makes the
 * JSONObject constructor throw JSONException.
 */
package se.soltador.app.utils

import org.json.JSONObject
import se.soltador.app.common.model.AppPreferenceLocation
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult.LocationAddressResult
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult.LocationLocalityResult
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult.LocationNeighbourhoodResult
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult.LocationStreetResult

object AppPreferenceLocationUtils {

    /**
     * Reads a string written by toJson. The result is never null, and every branch that cannot
     * build a complete location ends at DefaultAppPreferenceLocation.
     */
    fun fromJson(json: String?) : AppPreferenceLocation {
        json ?: return AppPreferenceLocation.DefaultAppPreferenceLocation
        if(json.isEmpty()) return AppPreferenceLocation.DefaultAppPreferenceLocation
        val obj = JSONObject(json)
        // optString yields an empty string for a missing key, which matches no typeValue, so a
        // JSON object without "type" falls back to DEFAULT.
        val typeValue = obj.optString("type")
        val type = AppPreferenceLocationType.values().firstOrNull { it.typeValue == typeValue }
            ?: AppPreferenceLocationType.DEFAULT
        when (type) {
            AppPreferenceLocationType.DEFAULT -> {
                return AppPreferenceLocation.DefaultAppPreferenceLocation
            }
            AppPreferenceLocationType.CURRENT -> {
                return AppPreferenceLocation.CurrentAppPreferenceLocation
            }
            AppPreferenceLocationType.USER_DEFINED -> {
                // If the nested object is missing, all four reads below are null and the emptiness
                // check returns the default.
                val userDefinedLocation = obj.optJSONObject("user_defined_location")
                val userLocationId = userDefinedLocation?.optString("id")
                val userLocationLabel = userDefinedLocation?.optString("label")
                val userLocationResultTypeValue = userDefinedLocation?.optString("type")
                // Locality is the one optional field: it is not checked, and when the key is
                // missing optString gives an empty string rather than null.
                val userLocationLocality = userDefinedLocation?.optString("locality")
                // id, label and result type must all be present and non-empty; for example
                // {"id":"42","type":"street"} without a label gives the default location.
                if(userLocationId.isNullOrEmpty() || userLocationLabel.isNullOrEmpty() || userLocationResultTypeValue.isNullOrEmpty()) {
                    return AppPreferenceLocation.DefaultAppPreferenceLocation
                }
                // Matches the stored string against the four resultType values, so "street" picks
                // STREET and an unlisted value such as "city" gives null.
                val resultType = AutocompleteLocationResultType.values().firstOrNull { it.resultType == userLocationResultTypeValue }
                val userDefinedAutocompleteLocationResult: AutocompleteLocationResult? = when (resultType) {
                    AutocompleteLocationResultType.ADDRESS -> {
                        LocationAddressResult(
                            id = userLocationId,
                            label = userLocationLabel,
                            locality = userLocationLocality
                        )
                    }
                    AutocompleteLocationResultType.STREET -> {
                        LocationStreetResult(
                            id = userLocationId,
                            label = userLocationLabel,
                            locality = userLocationLocality
                        )
                    }
                    AutocompleteLocationResultType.NEIGHBOURHOOD -> {
                        LocationNeighbourhoodResult(
                            id = userLocationId,
                            label = userLocationLabel,
                            locality = userLocationLocality
                        )
                    }
                    AutocompleteLocationResultType.LOCALITY -> {
                        LocationLocalityResult(
                            id = userLocationId,
                            label = userLocationLabel,
                            locality = userLocationLocality
                        )
                    }
                    null -> null
                }
                // A null here means the result type string matched none of the four kinds.
                return if(userDefinedAutocompleteLocationResult == null) {
                    AppPreferenceLocation.DefaultAppPreferenceLocation
                } else {
                    AppPreferenceLocation.UserDefinedAppPreferenceLocation(userDefinedAutocompleteLocationResult)
                }
            }
        }
    }

    fun toJson(appPreferenceLocation: AppPreferenceLocation) : String {
        val obj = JSONObject()
        // Covers the three AppPreferenceLocation kinds and maps each to the type enum whose
        // typeValue is written under "type".
        val type = when(appPreferenceLocation) {
            is AppPreferenceLocation.CurrentAppPreferenceLocation -> {
                AppPreferenceLocationType.CURRENT
            }
            is AppPreferenceLocation.UserDefinedAppPreferenceLocation -> {
                AppPreferenceLocationType.USER_DEFINED
            }
            is AppPreferenceLocation.DefaultAppPreferenceLocation -> {
                AppPreferenceLocationType.DEFAULT
            }
        }
        obj.put("type", type.typeValue)
        if (appPreferenceLocation is AppPreferenceLocation.UserDefinedAppPreferenceLocation) {
            val userDefinedObj = JSONObject()
            // Each branch writes the resultType string of its own kind, so fromJson can pick the
            // same result class again; the four branches differ only in that string.
            when (val userDefinedLocator = appPreferenceLocation.locationResult) {
                is LocationAddressResult -> {
                    userDefinedObj.put("type", AutocompleteLocationResultType.ADDRESS.resultType)
                    userDefinedObj.put("id", userDefinedLocator.id)
                    userDefinedObj.put("locality", userDefinedLocator.locality)
                    userDefinedObj.put("label", userDefinedLocator.label)
                }
                is LocationStreetResult -> {
                    userDefinedObj.put("type", AutocompleteLocationResultType.STREET.resultType)
                    userDefinedObj.put("id", userDefinedLocator.id)
                    userDefinedObj.put("locality", userDefinedLocator.locality)
                    userDefinedObj.put("label", userDefinedLocator.label)
                }
                is LocationNeighbourhoodResult -> {
                    userDefinedObj.put("type", AutocompleteLocationResultType.NEIGHBOURHOOD.resultType)
                    userDefinedObj.put("id", userDefinedLocator.id)
                    userDefinedObj.put("locality", userDefinedLocator.locality)
                    userDefinedObj.put("label", userDefinedLocator.label)
                }
                is LocationLocalityResult -> {
                    userDefinedObj.put("type", AutocompleteLocationResultType.LOCALITY.resultType)
                    userDefinedObj.put("id", userDefinedLocator.id)
                    userDefinedObj.put("locality", userDefinedLocator.locality)
                    userDefinedObj.put("label", userDefinedLocator.label)
                }
            }
            obj.put("user_defined_location", userDefinedObj)
        }
        return obj.toString()
    }

}
