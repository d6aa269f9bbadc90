package se.soltador.app.screen.account.myaccount.v2.bundles.model

/**
 * The bundle action whose request is running, so only its button shows a loader.
 */
enum class BundleUserAction {
    BOOK_TIME,
    BUY_BUNDLE
}
