package se.soltador.app.extensions

import androidx.navigation.NavHostController
import timber.log.Timber

/**
 * close runs only when d() returns false.
 */
fun NavHostController.runIfBackStackEmpty(close: () -> Unit) {
    // let the caller close the screen when the controller does not handle it
    if (!popBackStack())
        close()
}

fun NavHostController.navigateWithParams(route: String, params: Map<String, Any?>) {
    // null values are left out, list values repeat the key, strings are sent Base64-encoded
    val paramsString = params
        .filter { it.value != null }
        .map {
            when (it.value) {
                is ArrayList<*> -> {
                    val list = it.value as ArrayList<*>
                    val mappedList = list.joinToString(separator = "&") { el -> "${it.key}=$el" }
                    mappedList
                }

                is String -> "${it.key}=${
                    (it.value as String).encodeToBase64()
                }"

                else -> "${it.key}=${it.value}"
            }
        }
        .joinToString(separator = "&")

    Timber.tag("NavigationEvent").d("Navigating to %s", route)

    // Example: mapOf("a" to 1, "ids" to arrayListOf(2, 3)) navigates to "route?a=1&ids=2&ids=3".
    navigate("$route?$paramsString")
}

/**
 * Pairs are joined as given, without encoding; an empty list leaves a trailing '?'.
 */
fun buildRouteWithQuery(route: String, queryParams: ArrayList<Pair<String, String>>): String {
    return route + "?" + queryParams.joinToString(separator = "&") { "${it.first}=${it.second}" }
}
