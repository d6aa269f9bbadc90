package se.soltador.design.icons

import se.soltador.app.prod.R

/**
 * Drawable resource ids of the design system's icons, grouped by subject. The fields are static
 * for Java callers.
 */
object Icons {
    object Ui {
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
        @JvmField val Website = R.drawable.ic_link_24dp
        @JvmField val checkedIcon = R.drawable.ic_checkbox_checked_design
        @JvmField val service = R.drawable.ic_service_design
        @JvmField val checkedDisabledIcon = R.drawable.ic_checkbox_checked_design
    }

    object Shapes {
        @JvmField val info = R.drawable.ic_info_circle
        @JvmField val infoBoxIcon = R.drawable.ic_info_circle
        @JvmField val close = R.drawable.ic_close
        @JvmField val warning = R.drawable.ic_warning
        @JvmField val check = R.drawable.ic_check_design
        @JvmField val clear = R.drawable.ic_clear_design
        @JvmField val star = R.drawable.ic_rating_star_filled
        @JvmField val uncheckedOutline = R.drawable.ic_checkbox_unchecked_design
    }

    object Arrows {
        @JvmField val back = R.drawable.ic_back
        @JvmField val forward = R.drawable.ic_arrow_forward_design
        @JvmField val down = R.drawable.ic_chevron_s_down
        @JvmField val chevronRight = R.drawable.ic_chevron_right_design
        @JvmField val accordionArrow = R.drawable.ic_chevron_s_down
        @JvmField val trailing = R.drawable.ic_chevron_right_design
    }

    object Calendar {
        @JvmField val calendar = R.drawable.ic_calendar_design
    }

    object Payment {
        @JvmField val giftCard = R.drawable.ic_gift_card
        @JvmField val card = R.drawable.ic_payment_card_design
        @JvmField val bundle = R.drawable.ic_bundle_design
        @JvmField val merchant = R.drawable.ic_merchant_design
        @JvmField val icon = R.drawable.ic_payment_card_design
        @JvmField val campaign = R.drawable.ic_tag_campaign
        @JvmField val punchCard = R.drawable.ic_punch_card
        @JvmField val wellnessCard = R.drawable.ic_wellness_card
    }

    object User {
        @JvmField val avatar = R.drawable.avatar_icon
    }

    object Brand {
        @JvmField val logo = R.drawable.ic_logo_design
        @JvmField val qliro = R.drawable.payment_method_qliro
        @JvmField val klarna = R.drawable.payment_method_klarna
        @JvmField val sistaMinuten = R.drawable.ic_tag_sista_minuten
        @JvmField val Instagram = R.drawable.ic_instagram_24dp
    }

    object Notification {
        @JvmField val verified = R.drawable.ic_verified_design
    }

    object ShoppingCart {
        @JvmField val outlined = R.drawable.ic_shopping_cart_design
    }
}
