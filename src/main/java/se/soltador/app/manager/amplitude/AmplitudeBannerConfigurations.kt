/*
 * Holds banner and countdown content for each screen slot. Every slot defaults to null, so a
 * default instance has no content in any slot.
 */
package se.soltador.app.manager.amplitude

data class AmplitudeBannerConfigurations(
    val countdown: CountdownWellnessData? = null,
    val topBannerMyBookings: BannerData? = null,
    val middleBannerFavourites: BannerData? = null,
    val aboveAllBannerHome: BannerData? = null,
    val topBannerHome: BannerData? = null,
    val topBannerSearch: BannerData? = null,
    val middleBannerSearch: BannerData? = null,
    val bottomBannerHome: BannerData? = null,
)
