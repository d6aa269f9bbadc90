package se.soltador.app.manager.amplitude

/**
 * Holds the values of the Amplitude experiment flags used by the app.
 */
data class AmplitudeExperimentFlags(
    val countdown: CountdownWellnessData? = null,
    val topBannerMyBookings: BannerData? = null,
    val middleBannerFavourites: BannerData? = null,
    val aboveAllBannerHome: BannerData? = null,
    val topBannerHome: BannerData? = null,
    val topBannerSearch: BannerData? = null,
    val middleBannerSearch: BannerData? = null,
    val bottomBannerHome: BannerData? = null,
    val bundlesKickoff: Boolean = false,
    val servicesInSerp: Boolean = false,
    val isBundleFilterEnabled: Boolean = false,
)
