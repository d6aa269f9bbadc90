package se.soltador.app.giftcard.compose

/**
 * The screen action ScreenActionContent draws: a button or a header whose one action is onClick.
 */
enum class ScreenActionKind {
    BookTime, NavigateNext, Retry, BannerHeader, SearchHeader, Ok, BundleDetailsHeader, CloseHeader,
    BookingDetailsHeader, WaitlistToolbar, NewCardHeader, FeatureFlagsHeader, GeneralHeader,
    ServerSettingsHeader, BuyLarge, ViewMore, Buy
}
