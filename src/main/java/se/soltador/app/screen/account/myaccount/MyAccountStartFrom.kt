package se.soltador.app.screen.account.myaccount

/**
 * What opened the account screen; logout and deep links open it without animation.
 */
enum class MyAccountStartFrom {
    OTHER,
    LOGOUT,
    DEEPLINK
}
