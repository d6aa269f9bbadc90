package app.giftcard.compose;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components.ComposableSingletons$GiftCardKt;
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components.GiftCardKt;
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2Kt;
import se.soltador.app.screen.booking.checkout.components.CheckoutExtraInfoSectionKt;
import se.soltador.app.screen.booking.checkout.components.CheckoutInlinedPaymentMethodsSectionKt;
import se.soltador.app.screen.booking.checkout.components.CheckoutPaymentMethodInfoDialogKt;
import se.soltador.app.screen.booking.checkout.landing.ComposableSingletons$ActivatePaymentCheckoutScreenKt;
import se.soltador.app.screen.booking.checkout.landing.ComposableSingletons$BookingCheckoutScreenKt;
import se.soltador.app.screen.bookings.bookingdetails.v2.ComposableSingletons$BookingDetailsScreenKt;
import se.soltador.app.screen.bookings.mybookings.components.ComposableSingletons$BookingsEmptyStateKt;
import se.soltador.app.screen.bookings.mybookings.components.ComposableSingletons$GenericErrorScreenKt;
import se.soltador.app.screen.developer.banners.DeveloperSettingsBannerScreenKt;
import se.soltador.app.screen.placebundles.PlaceBundleDetailsScreenKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.icons.Icons;
import se.soltador.design.mp.components.BDHorizontalDividerKt;
import se.soltador.design.mp.components.IconKt;
import se.soltador.design.theme.BokaTheme;
import se.soltador.design.util.Modifier_clickable_extKt;

/**
 * One class backs many small composable bodies. variant picks the body, and onClick is the only
 * other captured value. Depending on the variant it becomes an icon click, a button action or
 * header navigation.
 */
public final class ScreenActionContent implements Function2 {
    public final int variant;
    public final Function0 onClick;

    /**
     * The first argument is discarded, so this and the two-argument constructor build identical
     * instances.
     */
    public ScreenActionContent(int ignored, int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This unboxes for every variant, so obj2 must be a non-null Integer even for variants
        // that never read it. A null throws NullPointerException here.
        int changed = (Integer) obj2;
        // Each variant is a separate composable lambda body sharing this class.
        switch (this.variant) {
            case 0:
                float defaultSpacing = GiftCardKt.DefaultSpacing;
                // Worked values for the guard most variants share: changed = 3 passes (1, true),
                // while 2 or 6 pass (0, false) because 2 & 3 and 6 & 3 both equal 2. When it
                // returns false, nothing is drawn and only composer.G() runs.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    int iconRes = Icons.Ui.cardActionIcon;
                    BokaTheme.INSTANCE.getClass();
                    long tint = BokaTheme.getColors(composer).primary.main;
                    // The click reaches the icon through rememberThrottledClick in its modifier,
                    // not through a click parameter.
                    IconKt.Icon(iconRes, null, Modifier_clickable_extKt.rememberThrottledClick(this.onClick, composer, 0), null, false, tint, 0L, 0L, null, null, composer, 48, 984);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 1:
                float defaultSpacing2 = GiftCardKt.DefaultSpacing;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    String bookTimeText = StringResources_androidKt.b(R.string.checkout_book_time, composer);
                    ButtonSize buttonSize = ButtonSize.MEDIUM;
                    BokaTheme.INSTANCE.getClass();
                    Modifier modifier = SizeKt.d(PaddingKt.j(Modifier.Companion, BokaTheme.getSpacing(composer).large, 0.0f, BokaTheme.getSpacing(composer).large, BokaTheme.getSpacing(composer).large, 2), 1.0f);
                    ComposableSingletons$GiftCardKt.INSTANCE.getClass();
                    ButtonsKt.OutlinedButton(bookTimeText, buttonSize, this.onClick, modifier, false, false, null, ComposableSingletons$GiftCardKt.bookTimeButtonIcon, composer, 12582960, 112);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 2:
                // Variants 2, 3, 4, 8 and 26 skip the guard and never read changed. They pass
                // fixed flags through updateChangedFlags to a composable that takes only onClick.
                CheckoutExtraInfoSectionKt.NotificationsButton(this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                CheckoutInlinedPaymentMethodsSectionKt.InfoIcon(this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 4:
                CheckoutPaymentMethodInfoDialogKt.PaymentMethodInfoDialog(this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 5:
                // Variants 5, 6, 15, 16 and 18 share one shape: a large outlined button with a
                // screen-specific icon singleton. Only the label resource and the icon differ.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ButtonSize buttonSize2 = ButtonSize.LARGE;
                    String emptyStateText = StringResources_androidKt.b(R.string.my_bookings_empty_button, composer);
                    ComposableSingletons$BookingsEmptyStateKt.INSTANCE.getClass();
                    ButtonsKt.OutlinedButton(emptyStateText, buttonSize2, this.onClick, null, false, false, ComposableSingletons$BookingsEmptyStateKt.emptyStateButtonIcon, null, composer, 1572912, 184);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 6:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ButtonSize buttonSize3 = ButtonSize.LARGE;
                    String errorRetryText = StringResources_androidKt.b(R.string.try_again, composer);
                    ComposableSingletons$GenericErrorScreenKt.INSTANCE.getClass();
                    ButtonsKt.OutlinedButton(errorRetryText, buttonSize3, this.onClick, null, false, false, ComposableSingletons$GenericErrorScreenKt.retryButtonIcon, null, composer, 1572912, 184);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 7:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // The title is a literal rather than a string resource, so it does not follow
                    // the app's translations.
                    AppHeaderKt.AppHeaderWithNavigation("Banner", ToolbarNavigationType.BACK, this.onClick, null, null, composer, 54, 24);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 8:
                DeveloperSettingsBannerScreenKt.DeveloperSettingsBannerScreen(this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // This header uses CLOSE, unlike the BACK headers of variants 7, 11, 17 and 21
                    // to 24.
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.search_what_long, composer), ToolbarNavigationType.CLOSE, this.onClick, null, null, composer, 48, 24);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 10:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(R.string.ok, composer), ButtonSize.MEDIUM, this.onClick, null, false, false, null, null, composer, 48, 248);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 11:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // The header comes first and the divider is emitted after it. Variants 13 and
                    // 17 keep the same order.
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.bundle_details_title, composer), ToolbarNavigationType.BACK, this.onClick, null, null, composer, 48, 24);
                    BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 12:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Variants 12, 14 and 20 are identical: a large outlined try-again button with
                    // no icon.
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(R.string.try_again, composer), ButtonSize.LARGE, this.onClick, null, false, false, null, null, composer, 48, 248);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 13:
                float lottieSize = CheckoutConfirmationScreenV2Kt.LottieSize;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // The title is empty and the navigation is CLOSE. This is the only header here
                    // given an explicit modifier.
                    AppHeaderKt.AppHeaderWithNavigation("", ToolbarNavigationType.CLOSE, this.onClick, SizeKt.d(Modifier.Companion, 1.0f), null, composer, 3126, 16);
                    BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 14:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(R.string.try_again, composer), ButtonSize.LARGE, this.onClick, null, false, false, null, null, composer, 48, 248);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 15:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    String activatePaymentRetryText = StringResources_androidKt.b(R.string.try_again, composer);
                    ButtonSize buttonSize4 = ButtonSize.LARGE;
                    ComposableSingletons$ActivatePaymentCheckoutScreenKt.INSTANCE.getClass();
                    ButtonsKt.OutlinedButton(activatePaymentRetryText, buttonSize4, this.onClick, null, false, false, ComposableSingletons$ActivatePaymentCheckoutScreenKt.retryButtonIcon, null, composer, 1572912, 184);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 16:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    String checkoutRetryText = StringResources_androidKt.b(R.string.try_again, composer);
                    ButtonSize buttonSize5 = ButtonSize.LARGE;
                    ComposableSingletons$BookingCheckoutScreenKt.INSTANCE.getClass();
                    ButtonsKt.OutlinedButton(checkoutRetryText, buttonSize5, this.onClick, null, false, false, ComposableSingletons$BookingCheckoutScreenKt.retryButtonIcon, null, composer, 1572912, 184);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 17:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.booking_details_title, composer), ToolbarNavigationType.BACK, this.onClick, null, null, composer, 48, 24);
                    BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 18:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    String bookingDetailsRetryText = StringResources_androidKt.b(R.string.try_again, composer);
                    ButtonSize buttonSize6 = ButtonSize.LARGE;
                    ComposableSingletons$BookingDetailsScreenKt.INSTANCE.getClass();
                    ButtonsKt.OutlinedButton(bookingDetailsRetryText, buttonSize6, this.onClick, null, false, false, ComposableSingletons$BookingDetailsScreenKt.retryButtonIcon, null, composer, 1572912, 184);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 19:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // This is the only variant that uses Toolbar instead of
                    // AppHeaderWithNavigation.
                    ToolbarKt.Toolbar(StringResources_androidKt.b(R.string.waitlist, composer), ToolbarNavigationType.BACK, this.onClick, null, 0L, 0L, null, composer, 48, 120);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 20:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(R.string.try_again, composer), ButtonSize.LARGE, this.onClick, null, false, false, null, null, composer, 48, 248);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 21:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.cardonfile_new_card_title, composer), ToolbarNavigationType.BACK, this.onClick, null, null, composer, 48, 24);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 22:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Variants 21 to 24 differ only in the title resource and all navigate BACK.
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.dev_menu_feature_flags_title, composer), ToolbarNavigationType.BACK, this.onClick, null, null, composer, 48, 24);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 23:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.dev_menu_general_title, composer), ToolbarNavigationType.BACK, this.onClick, null, null, composer, 48, 24);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 24:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.dev_menu_server_settings_title, composer), ToolbarNavigationType.BACK, this.onClick, null, null, composer, 48, 24);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 25:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // The buy label appears at large size with an explicit modifier. The default
                    // branch shows the same label at medium size, with true as the fifth argument.
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(R.string.buy, composer), ButtonSize.LARGE, this.onClick, SizeKt.d(Modifier.Companion, 1.0f), false, false, null, null, composer, 3120, 240);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 26:
                PlaceBundleDetailsScreenKt.BundleNewsDialog(this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 27:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // This is the only variant that uses ColoredButton, at small size.
                    ButtonsKt.ColoredButton(StringResources_androidKt.b(R.string.view_more, composer), ButtonSize.SMALL, this.onClick, null, false, false, 0L, false, null, composer, 48, 1016);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            // This branch catches 28 and above as well as negative values, so an out-of-range
            // variant still renders the buy button instead of failing.
            default:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(R.string.buy, composer), ButtonSize.MEDIUM, this.onClick, null, true, false, null, null, composer, 221232, 200);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * This builds the same instance as the three-argument constructor, without the ignored leading
     * int.
     */
    public ScreenActionContent(int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }
}
