/*
 * Maps names used by the design components to drawable resource ids from the app's R class,
 * grouped by subject in nested objects. Each field is a plain Int id, not a loaded image, and
 * callers turn it into a painter; BackButton, for example, passes Icons.Arrows.back to IconButton.
 * @JvmField makes each field a static field of its nested object with no getter. Many names share
 * one drawable, so their ids compare equal across names and across groups.
 */
package se.soltador.design.icons

import se.soltador.app.prod.R

/**
 * Drawable resource ids of the design system's icons, grouped by subject. The fields are static
 * for Java callers.
 */
object Icons {
    /**
     * Favorite, Heart, favorites and favorite all name ic_heart, and FavoriteFilled, HeartFilled
     * and favoriteFilled all name ic_heart_filled. Pointing one of them at another drawable leaves
     * the others unchanged.
     */
    object Ui {
        @JvmField val Favorite = R.drawable.ic_heart
        @JvmField val FavoriteFilled = R.drawable.ic_heart_filled
        @JvmField val Heart = R.drawable.ic_heart
        @JvmField val HeartFilled = R.drawable.ic_heart_filled
        @JvmField val Services = R.drawable.ic_service_design
        @JvmField val SistaMinuten = R.drawable.ic_tag_sista_minuten
        /**
         * activeState, selectedIndicator and Shapes.statusIndicator are the same id, so code that
         * compares ids cannot tell these three apart.
         */
        @JvmField val activeState = R.drawable.ic_check_circle
        @JvmField val inactiveState = R.drawable.ic_checkbox_unchecked_design
        @JvmField val selectedIndicator = R.drawable.ic_check_circle
        @JvmField val copy = R.drawable.ic_copy
        @JvmField val delete = R.drawable.ic_trash
        @JvmField val share = R.drawable.ic_toolbar_share
        @JvmField val employeeAction = R.drawable.ic_user
        @JvmField val placeAction = R.drawable.ic_shop
        @JvmField val favorites = R.drawable.ic_heart
        @JvmField val filter = R.drawable.ic_filter
        @JvmField val map = R.drawable.icon_map_marker
        @JvmField val sort = R.drawable.ic_sort
        @JvmField val reveal = R.drawable.ic_generic_chevron_down
        @JvmField val settingsImage = R.drawable.ic_settings
        @JvmField val starFilled = R.drawable.ic_star_filled
        @JvmField val starOutline = R.drawable.ic_star
        @JvmField val close = R.drawable.ic_close
        @JvmField val search = R.drawable.ic_search
        @JvmField val gift = R.drawable.ic_gift_card
        @JvmField val email = R.drawable.ic_email
        @JvmField val phone = R.drawable.ic_phone
        @JvmField val info = R.drawable.ic_info_circle
        @JvmField val location = R.drawable.ic_location_design
        @JvmField val favorite = R.drawable.ic_heart
        @JvmField val favoriteFilled = R.drawable.ic_heart_filled
        @JvmField val arrowBack = R.drawable.ic_back
        @JvmField val news = R.drawable.ic_tag_news
        @JvmField val certificate = R.drawable.ic_certificate
        @JvmField val rocket = R.drawable.ic_tag_rocket
        @JvmField val association = R.drawable.ic_tag_association
        @JvmField val wellness = R.drawable.ic_tag_wellness
        /**
         * Website and globe both resolve to the 24dp link drawable.
         */
        @JvmField val Website = R.drawable.ic_link_24dp
        @JvmField val globe = R.drawable.ic_link_24dp
        @JvmField val more = R.drawable.ic_card_dots
        @JvmField val city = R.drawable.ic_center_on_building
        @JvmField val Support = R.drawable.ic_support
        @JvmField val Person = R.drawable.ic_user
        /**
         * Kotlin names are case-sensitive, so Phone and phone are two separate fields that hold
         * the same id. In the same way, Person holds the same id as employeeAction.
         */
        @JvmField val Phone = R.drawable.ic_phone
        /**
         * checkedIcon and checkedDisabledIcon share one drawable, so a disabled look cannot come
         * from this id alone.
         */
        @JvmField val checkedIcon = R.drawable.ic_checkbox_checked_design
        @JvmField val service = R.drawable.ic_service_design
        @JvmField val checkedDisabledIcon = R.drawable.ic_checkbox_checked_design
    }

    /**
     * In Shapes, info and infoBoxIcon are one id. close here has the same id as Ui.close, and
     * unselectedIndicator and uncheckedOutline match Ui.inactiveState.
     */
    object Shapes {
        @JvmField val placeholder = R.drawable.placecard_fallback_image
        @JvmField val plus = R.drawable.ic_plus
        @JvmField val notifications = R.drawable.ic_notification
        @JvmField val paymentCard = R.drawable.ic_payment_card_design
        @JvmField val statusIndicator = R.drawable.ic_check_circle
        @JvmField val unselectedIndicator = R.drawable.ic_checkbox_unchecked_design
        @JvmField val info = R.drawable.ic_info_circle
        @JvmField val infoBoxIcon = R.drawable.ic_info_circle
        @JvmField val close = R.drawable.ic_close
        @JvmField val warning = R.drawable.ic_warning
        @JvmField val check = R.drawable.ic_check_design
        @JvmField val clear = R.drawable.ic_clear_design
        @JvmField val star = R.drawable.ic_rating_star_filled
        @JvmField val uncheckedOutline = R.drawable.ic_checkbox_unchecked_design
    }

    /**
     * dropDown, down and accordionArrow share one chevron, and chevronRight and trailing share
     * another. back has the same id as Navigation.back and Ui.arrowBack.
     */
    object Arrows {
        @JvmField val collapse = R.drawable.ic_generic_chevron_up
        @JvmField val expand = R.drawable.ic_generic_chevron_down
        @JvmField val dropDown = R.drawable.ic_chevron_s_down
        @JvmField val navigation = R.drawable.ic_map_place_navigation
        @JvmField val right = R.drawable.ic_arrow_right
        @JvmField val serviceArrow = R.drawable.ic_chevron_s_right
        @JvmField val sort = R.drawable.ic_sort
        @JvmField val back = R.drawable.ic_back
        @JvmField val forward = R.drawable.ic_arrow_forward_design
        @JvmField val down = R.drawable.ic_chevron_s_down
        @JvmField val chevronRight = R.drawable.ic_chevron_right_design
        @JvmField val accordionArrow = R.drawable.ic_chevron_s_down
        @JvmField val trailing = R.drawable.ic_chevron_right_design
    }

    /**
     * cancelled and cancel both use ic_cancel, while Default and calendar point to two different
     * drawables.
     */
    object Calendar {
        @JvmField val Default = R.drawable.ic_calendar
        @JvmField val upcoming = R.drawable.ic_calendar_start
        @JvmField val finished = R.drawable.ic_calendar_check
        @JvmField val cancelled = R.drawable.ic_cancel
        @JvmField val add = R.drawable.ic_calendar_plus
        @JvmField val cancel = R.drawable.ic_cancel
        @JvmField val edit = R.drawable.ic_calendar_event
        @JvmField val rebook = R.drawable.ic_refresh
        @JvmField val calendar = R.drawable.ic_calendar_design
    }

    /**
     * payAtPlace, payAtPlaceCheckout and store share ic_shop with Ui.placeAction. card and icon
     * share one drawable with Shapes.paymentCard.
     */
    object Payment {
        @JvmField val addCard = R.drawable.ic_credit_card
        @JvmField val pay = R.drawable.ic_pre_pay
        @JvmField val payAtPlace = R.drawable.ic_shop
        @JvmField val payAtPlaceCheckout = R.drawable.ic_shop
        @JvmField val giftCard = R.drawable.ic_gift_card
        @JvmField val card = R.drawable.ic_payment_card_design
        @JvmField val bundle = R.drawable.ic_bundle_design
        @JvmField val merchant = R.drawable.ic_merchant_design
        @JvmField val icon = R.drawable.ic_payment_card_design
        @JvmField val campaign = R.drawable.ic_tag_campaign
        @JvmField val punchCard = R.drawable.ic_punch_card
        @JvmField val wellnessCard = R.drawable.ic_wellness_card
        @JvmField val store = R.drawable.ic_shop
    }

    object Navigation {
        @JvmField val back = R.drawable.ic_back
    }

    object Time {
        @JvmField val clock = R.drawable.ic_clock
    }

    object User {
        @JvmField val avatar = R.drawable.avatar_icon
        @JvmField val Gender = R.drawable.ic_user
    }

    /**
     * Brand holds the logo, a category image and payment provider marks. Its qliro and klarna are
     * the same ids as the plain entries in PaymentMethods.
     */
    object Brand {
        @JvmField val Scissors = R.drawable.category_haircut
        @JvmField val logo = R.drawable.ic_logo_design
        @JvmField val qliro = R.drawable.payment_method_qliro
        @JvmField val klarna = R.drawable.payment_method_klarna
        @JvmField val sistaMinuten = R.drawable.ic_tag_sista_minuten
        @JvmField val Instagram = R.drawable.ic_instagram_24dp
    }

    object Notification {
        @JvmField val verified = R.drawable.ic_verified_design
        @JvmField val bell = R.drawable.ic_notification
    }

    object ShoppingCart {
        @JvmField val outlined = R.drawable.ic_shopping_cart_design
    }

    /**
     * Most methods have a plain id and a Checkout variant, which is usually the _lg drawable.
     * valueCardCheckout reuses the plain value card drawable. giftCard and the two gift card
     * images have no Checkout variant.
     */
    object PaymentMethods {
        @JvmField val giftCard = R.drawable.payment_method_gift_card
        @JvmField val googlePay = R.drawable.payment_method_google_pay
        @JvmField val googlePayCheckout = R.drawable.payment_method_google_pay_lg
        @JvmField val klarna = R.drawable.payment_method_klarna
        @JvmField val klarnaCheckout = R.drawable.payment_method_klarna_lg
        @JvmField val qliro = R.drawable.payment_method_qliro
        @JvmField val qliroCheckout = R.drawable.payment_method_qliro_lg
        @JvmField val swish = R.drawable.payment_method_swish
        @JvmField val swishCheckout = R.drawable.payment_method_swish_lg
        @JvmField val valueCard = R.drawable.payment_method_value_card
        @JvmField val valueCardCheckout = R.drawable.payment_method_value_card
        @JvmField val wellnessCard = R.drawable.payment_method_wellness_card
        @JvmField val wellnessCardCheckout = R.drawable.payment_method_wellness_card_lg
        @JvmField val placeGiftCard = R.drawable.giftcard_egc
        @JvmField val universalGiftCard = R.drawable.giftcard_ugc
    }

    /**
     * Screens holds full-screen illustrations for the error state and the empty calendar state,
     * not icons.
     */
    object Screens {
        @JvmField val ErrorScreenIsometricImage = R.drawable.empty_state_img_something_went_wrong
        @JvmField val NoCalendarTimesScreenIsometricImage = R.drawable.ic_calendar_empty_state
    }
}
