/*
 * Marker annotation kept at runtime, so it can be read by reflection.
 */
package se.soltador.app.retrofit.network.v2

@Retention(AnnotationRetention.RUNTIME)
annotation class SkipAuthTokenValidation
