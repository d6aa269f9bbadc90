package se.soltador.app.retrofit

import se.soltador.app.common.model.AppServerEnvironment

/**
 * The Java system property that, when set, gives the backend's base URL for every environment.
 */
const val SERVER_URL_PROPERTY = "boka.server.url"

/**
 * The base URL of each environment, as the developer server screen lists them.
 */
fun AppServerEnvironment.url(): String = when (this) {
    AppServerEnvironment.PRODUCTION -> "https://www.app.example/"
    AppServerEnvironment.TEST -> "https://test.app.example/"
    AppServerEnvironment.DEVELOPMENT -> "https://dev.app.example/"
}

/**
 * The URL that [SERVER_URL_PROPERTY] sets, or else the environment's own; always ends in "/".
 */
fun serverBaseUrl(environment: AppServerEnvironment): String {
    val url = System.getProperty(SERVER_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
        ?: environment.url()
    return if (url.endsWith("/")) url else "$url/"
}
