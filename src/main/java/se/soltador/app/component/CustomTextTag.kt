/*
 * Renders one of a fixed set of small labelled tags in a text view. The attribute constructor
 * reads an integer from the layout, maps it through KindIndex.ordinal to a TagType and calls
 * bindTag, which code can also call directly at any time. bindTag derives each visual property
 * from the TagType: text color, tinted rounded background, label, leading icon and padding chosen
 * by the type's kind, and then it forces a redraw and relayout.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.material3.f3_2
import colors.ColorResources
import drawables.ShapeDrawables
import enums.KindIndex
import errors.UnmatchedBranchException
import se.soltador.app.prod.R
import styles.StyleableAttrs

class CustomTextTag : AppCompatTextView {
    /**
     * Reads no attributes, so the view shows no tag until bindTag is called.
     */
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val type = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.customTextTag, 0, 0)
            .run {
                // The try/finally recycles the TypedArray even if reading throws. An index of zero
                // or more picks an entry from f3_2._values(); when the attribute is absent, getInt
                // returns -1 and the fallback 8 is used instead.
                try {
                    getInt(0, -1)
                        .let { if (it >= 0) f3_2._values()[it] else 8 }
                } finally {
                    recycle()
                }
            }

        // Ordinals 0 to 6 each map to one tag. Ordinal 7 yields null, so bindTag is skipped and
        // the view stays a plain text view. Any other ordinal throws UnmatchedBranchException.
        when (KindIndex.ordinal(type)) {
            0 -> TagType.NewTag(shortLabel = true)
            1 -> TagType.NewTag(shortLabel = false)
            2 -> TagType.CampaignTag
            3 -> TagType.FullyBookedTag
            4 -> TagType.FullyBookedWaitlistTag
            5 -> TagType.FullyBookedWaitlistAvailableTag
            6 -> TagType.FullyBookedInWaitlistTag
            7 -> null
            else -> throw UnmatchedBranchException()
        }
            ?.let(::bindTag)
    }

    fun bindTag(tagType: TagType) {
        // A generated id is assigned only when the view has none, so an id from the layout is
        // kept.
        if (id == NO_ID) id = View.generateViewId()

        height = resources.getDimensionPixelSize(R.dimen.custom_text_tag_height)
        // Qliro and Klarna tags skip this block, so they keep whatever text size, font, gravity
        // and line limit the view already has, including values left by an earlier bindTag.
        if (!tagType.isOtherTag) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_13))
            gravity = Gravity.CENTER_VERTICAL
            typeface = resources.getFont(R.font.gibson_semibold)
            maxLines = 1
        }

        // Discount, Qliro and Klarna tags fall to the inner else and, like AdTag, use east_bay.
        setTextColor(
            if (tagType is TagType.AdTag) {
                R.color.east_bay
            } else {
                when (tagType) {
                    is TagType.NewTag -> R.color.dark_pink
                    is TagType.CampaignTag -> R.color.dodger_blue
                    is TagType.FullyBookedTag -> R.color.chestnut
                    is TagType.FullyBookedWaitlistTag,
                    is TagType.FullyBookedWaitlistAvailableTag,
                    is TagType.FullyBookedInWaitlistTag -> R.color.information_700
                    is TagType.GiftCardTag -> R.color.white
                    is TagType.CertificateTag -> R.color.black
                    else -> R.color.east_bay
                }
            }.let { ColorResources.Compat.getColor(context, it) }
        )

        background = ShapeDrawables.loadDrawable(
            context,
            R.drawable.shape_corners_4,
            tintColorRes = when {
                tagType is TagType.DiscountTag -> R.color.ship_cove_10
                tagType is TagType.KlarnaTag -> R.color.cupid
                tagType is TagType.GiftCardTag -> R.color.seance
                tagType is TagType.AdTag -> R.color.supernova_60
                tagType is TagType.QliroTag -> R.color.ghost_white
                tagType is TagType.NewTag -> R.color.dark_pink_10
                tagType is TagType.CampaignTag -> R.color.dodger_blue_10
                tagType is TagType.FullyBookedTag -> R.color.chestnut_10
                tagType is TagType.FullyBookedWaitlistTag ||
                        tagType is TagType.FullyBookedWaitlistAvailableTag ||
                        tagType is TagType.FullyBookedInWaitlistTag -> android.R.color.transparent
                tagType is TagType.CertificateTag -> R.color.moon_raker_60
                else -> throw UnmatchedBranchException()
            }
        )

        // Qliro and Klarna tags get null text, so they show only their icon.
        text = when {
            tagType is TagType.DiscountTag -> tagType.text
            tagType is TagType.GiftCardTag -> context.getString(R.string.gift_card)
            tagType is TagType.AdTag -> context.getString(R.string.rocket)
            tagType is TagType.NewTag -> context.getString(
                if (tagType.shortLabel) R.string.new_short_label
                else R.string.new_long_label
            )
            tagType is TagType.CampaignTag -> context.getString(R.string.campaign)
            tagType is TagType.FullyBookedTag -> context.getString(R.string.fully_booked)
            tagType is TagType.FullyBookedWaitlistTag -> context.getString(R.string.fully_booked_waitlist)
            tagType is TagType.FullyBookedWaitlistAvailableTag -> context.getString(R.string.fully_booked_waitlist_available)
            tagType is TagType.FullyBookedInWaitlistTag -> context.getString(R.string.fully_booked_in_waitlist)
            tagType is TagType.CertificateTag -> context.getString(R.string.certificate)
            else -> null
        }

        // The icon goes in the left slot. Passing null for all other tags clears any icon left by
        // an earlier bind.
        setCompoundDrawablesWithIntrinsicBounds(
            when {
                tagType is TagType.KlarnaTag -> ShapeDrawables.loadDrawable(context, R.drawable.ic_tag_klarna)
                tagType is TagType.GiftCardTag -> ShapeDrawables.loadDrawable(context, R.drawable.ic_tag_gift_card)
                tagType is TagType.AdTag -> ShapeDrawables.loadDrawable(context, R.drawable.ic_tag_ad)
                tagType is TagType.QliroTag -> ShapeDrawables.loadDrawable(context, R.drawable.ic_tag_qliro)
                tagType is TagType.CertificateTag -> ShapeDrawables.loadDrawable(context, R.drawable.ic_tag_certificate)
                else -> null
            },
            null,
            null,
            null
        )

        // Product tags (gift card, ad and certificate) carry an icon, so they get a start padding
        // of margin_6, an end padding of margin_8 and a margin_3 gap before the text. All other
        // kinds use margin_8 on both sides. The else branch leaves compoundDrawablePadding as it
        // was.
        when (tagType.kind) {
            KIND_PRODUCT -> {
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.margin_6),
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_8),
                    0
                )
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.margin_3)
            }
            else -> {
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.margin_8),
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_8),
                    0
                )
            }
        }

        // Height and padding changes need a new layout pass, and color and background changes need
        // a redraw.
        invalidate()
        requestLayout()
    }

    /**
     * kind defaults to KIND_ONLINE_BOOKING, but each subclass passes its kind explicitly. bindTag
     * reads it to choose text styling and padding.
     */
    sealed class TagType(val kind: Int = KIND_ONLINE_BOOKING) {
        data class DiscountTag(val text: String) : TagType(KIND_ONLINE_BOOKING)
        data class NewTag(val shortLabel: Boolean) : TagType(KIND_ONLINE_BOOKING)
        object CampaignTag : TagType(KIND_ONLINE_BOOKING)
        object FullyBookedTag : TagType(KIND_ONLINE_BOOKING)
        object FullyBookedWaitlistTag : TagType(KIND_ONLINE_BOOKING)
        object FullyBookedWaitlistAvailableTag : TagType(KIND_ONLINE_BOOKING)
        object FullyBookedInWaitlistTag : TagType(KIND_ONLINE_BOOKING)
        object GiftCardTag : TagType(KIND_PRODUCT)
        object QliroTag : TagType(KIND_OTHER)
        object KlarnaTag : TagType(KIND_OTHER)
        object AdTag : TagType(KIND_PRODUCT)
        object CertificateTag : TagType(KIND_PRODUCT)
    }

    companion object {
        private const val KIND_ONLINE_BOOKING = 1
        private const val KIND_PRODUCT = 2
        private const val KIND_OTHER = 3

        /**
         * True only for QliroTag and KlarnaTag, the two KIND_OTHER tags.
         */
        private val TagType.isOtherTag get() = (this.kind == KIND_OTHER)
    }
}
