/*
 * Sorts the screen's requests into nested sealed interfaces, so a when can match a whole family
 * such as OnAppear, OnNavigation or Reset, or a single case. Every case is a data object that
 * carries no data.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

/**
 * What the bundle details screen asks its view model to do.
 */
sealed interface BundleDetailsUiAction {

    sealed interface OnAppear : BundleDetailsUiAction {
        data object Impression : OnAppear
        data object PullToRefresh : OnAppear
    }

    data object OnTryAgain : BundleDetailsUiAction

    sealed interface OnNavigation : BundleDetailsUiAction {
        data object BookNow : OnNavigation
        data object BuyAgain : OnNavigation

        sealed interface Reset : OnNavigation {
            data object AfterBooking : Reset
            data object AfterPayments : Reset
            data object Error : Reset
        }
    }
}
