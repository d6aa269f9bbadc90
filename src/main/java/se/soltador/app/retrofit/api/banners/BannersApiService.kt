/*
 * Declares a service interface with no endpoint methods in it.
 */
package se.soltador.app.retrofit.api.banners

interface BannersApiService {
}
