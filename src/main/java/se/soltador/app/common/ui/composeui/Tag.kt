/*
 * Models the small labelled chips shown in the app and draws one of them as a rounded, coloured
 * row. `Tag.Custom` carries a ready string and its own colours. Each `Tag.Local` variant carries a
 * string resource ID, an optional drawable ID and colour tokens. The `Tag` composable does not
 * take a model. A caller turns one into plain arguments, resolving the string resource and
 * choosing the `TextStyle`, and the composable lays out an optional tinted icon beside single-line
 * text.
 */
package se.soltador.app.common.ui.composeui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.theme.CampaignTagText
import se.soltador.design.mp.components.theme.DefaultTagText
import se.soltador.design.mp.components.theme.FullyBookedTagText
import se.soltador.design.mp.components.theme.GiftCardTagText
import se.soltador.design.mp.components.theme.KlarnaTagText
import se.soltador.design.mp.components.theme.NewsTagText
import se.soltador.design.mp.components.theme.PunchCardTagText
import se.soltador.design.mp.components.theme.RocketTagText
import se.soltador.design.mp.components.theme.TagBackground
import se.soltador.design.mp.components.theme.WellnessTagText
import se.soltador.design.theme.colors.ColorPrimitives

/**
 * Sealed, so a `when` over `Custom` and the `Local` variants can be exhaustive without an `else`
 * branch.
 */
sealed interface Tag {
    /**
     * The only variant whose text and colours are supplied at runtime; it has no icon.
     */
    data class Custom(
        val text: String,
        val textColor: Color,
        val backgroundColor: Color
    ) : Tag

    /**
     * `text` is a string resource ID, not displayable text, and `icon` may be null, which gives a
     * text-only chip once passed as `iconRes`. Every variant except `LastMinuteDiscount` and
     * `SistaMinutenCampaign` uses `TagBackground`.
     */
    sealed interface Local : Tag {
        @get:DrawableRes
        val icon: Int?

        @get:StringRes
        val text: Int

        val textColor: Color
        val backgroundColor: Color

        /**
         * The resource IDs are also exposed as public `textResId` and `iconResId`; the overriding
         * getters just return them, so both paths give the same IDs.
         */
        data object Campaign : Local {
            @StringRes
            val textResId = R.string.campaign

            @DrawableRes
            val iconResId = Icons.Payment.campaign

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = CampaignTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        data object PunchCard : Local {
            @StringRes
            val textResId = R.string.filters_klippkort_description

            @DrawableRes
            val iconResId = Icons.Payment.punchCard

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = PunchCardTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        /**
         * `drawable` defaults to the news icon, and passing null yields a chip with no icon.
         * Because `textResId` is a body property, generated `equals`/`copy` consider only
         * `drawable`.
         */
        data class News(
            @DrawableRes val drawable: Int? = Icons.Ui.news
        ) : Local {
            override val icon: Int?
                get() = drawable

            @StringRes
            val textResId = R.string.new_long_label

            override val textColor: Color
                get() = NewsTagText
            override val backgroundColor: Color
                get() = TagBackground

            override val text: Int
                get() = textResId
        }

        data object Certificate : Local {
            @StringRes
            val textResId = R.string.certificate

            @DrawableRes
            val iconResId = Icons.Ui.certificate

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = DefaultTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        data object Rocket : Local {
            @StringRes
            val textResId = R.string.rocket

            @DrawableRes
            val iconResId = Icons.Ui.rocket

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = RocketTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        /**
         * Text, icon and colours are the same for every instance; `associations` only takes part
         * in the generated `equals`, `hashCode`, `copy` and `toString`.
         */
        data class Association(val associations: List<se.soltador.app.common.model.Association>) : Local {
            override val text: Int
                get() = R.string.association
            /**
             * Stored once per instance, while the other members here are getters; both return the
             * same constant.
             */
            override val icon: Int? = Icons.Ui.association
            override val textColor: Color
                get() = DefaultTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        /**
         * Has no icon, so the composable draws text only; the colours are stored values rather
         * than getters, with the same effect.
         */
        data object FullyBooked : Local {
            override val icon: Int? = null

            @StringRes
            val textResId = R.string.fully_booked

            override val textColor: Color = FullyBookedTagText

            override val backgroundColor: Color = TagBackground

            override val text: Int
                get() = textResId
        }

        /**
         * Reuses the wellness text colour rather than `FullyBookedTagText`, so the two
         * fully-booked variants render in different text colours.
         */
        data object FullyBookedInWaitlist : Local {
            override val icon: Int? = null

            @StringRes
            val textResId = R.string.fully_booked_in_waitlist

            override val textColor: Color = WellnessTagText

            override val backgroundColor: Color = TagBackground

            override val text: Int
                get() = textResId
        }

        /**
         * Has no icon and uses the default text colour, unlike the other two fully-booked
         * variants.
         */
        data object FullyBookedWaitlistAvailable : Local {
            override val icon: Int? = null

            @StringRes
            val textResId = R.string.fully_booked_waitlist_available

            override val text: Int
                get() = textResId
            override val textColor: Color
                get() = DefaultTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        /**
         * `textParam` is carried next to the string ID but is not read by this type; its text ID,
         * icon and colours are identical for every value.
         */
        data class LastMinuteDiscount(val textParam: Int) : Local {
            /**
             * With no declared type this is inferred as `Nothing?`, which is allowed to override
             * `Int?` and can only ever be null.
             */
            override val icon = null
            override val text: Int
                get() = R.string.smt_discount_tag
            /**
             * Takes both colours straight from `ColorPrimitives` instead of the tag theme tokens,
             * giving this chip its own background.
             */
            override val textColor = ColorPrimitives.lastMinuteDiscountText
            override val backgroundColor = ColorPrimitives.lastMinuteDiscountBackground
        }

        /**
         * Shares the `qliro` brand icon with `Qliro` but has different text and is a distinct
         * object, so the two never compare equal.
         */
        data object OnlinePayments : Local {
            @StringRes
            val textResId = R.string.filters_online_payment_description

            @DrawableRes
            val iconResId = Icons.Brand.qliro

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = DefaultTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        data object Wellness : Local {
            @StringRes
            val textResId = R.string.wellness

            @DrawableRes
            val iconResId = Icons.Ui.wellness

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = WellnessTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        data object WellnessCards : Local {
            @StringRes
            val textResId = R.string.wellness_card

            @DrawableRes
            val iconResId = Icons.Payment.wellnessCard

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = WellnessTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        data object GiftCards : Local {
            @StringRes
            val textResId = R.string.gift_card

            @DrawableRes
            val iconResId = Icons.Payment.giftCard

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = GiftCardTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        /**
         * Text colour comes from `KlarnaTagText` while the background stays the shared tag
         * background.
         */
        data object Klarna : Local {
            @StringRes
            val textResId = R.string.klarna

            @DrawableRes
            val iconResId = Icons.Brand.klarna

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = KlarnaTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        data object Qliro : Local {
            @StringRes
            val textResId = R.string.qliro

            @DrawableRes
            val iconResId = Icons.Brand.qliro

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = DefaultTagText
            override val backgroundColor: Color
                get() = TagBackground
        }

        /**
         * One of only two `Local` variants with its own background colour, taken from
         * `ColorPrimitives` like `LastMinuteDiscount`.
         */
        data object SistaMinutenCampaign : Local {
            @StringRes
            val textResId = R.string.sista_minuten

            @DrawableRes
            val iconResId = Icons.Brand.sistaMinuten

            override val text: Int
                get() = textResId
            override val icon: Int
                get() = iconResId
            override val textColor: Color
                get() = ColorPrimitives.sistaMinutenText
            override val backgroundColor: Color
                get() = ColorPrimitives.sistaMinutenBackground
        }
    }
}


/**
 * A minimum, not a fixed height, so larger text styles can make the chip taller.
 */
private val TagHeight = 28.dp
private val CornerRadius = 6.dp
/**
 * Vertical padding plus icon size matches the minimum height: 6 + 16 + 6 = 28 dp.
 */
private val ContentPadding = PaddingValues(horizontal = 9.dp, vertical = 6.dp)
/**
 * The gap between icon and text reuses the 6 dp corner radius value.
 */
private val ItemSpacing = CornerRadius
private val IconSize = 16.dp

/**
 * Takes already-resolved values, so a `Local` model's `text` must be turned into a string before
 * the call; `contentColor` is used for both icon tint and text.
 */
@Composable
fun Tag(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    textStyle: TextStyle,
    @DrawableRes iconRes: Int?,
    modifier: Modifier = Modifier,
) {
    // Order matters. The caller's modifier applies outermost. `clip` comes before `background` so
    // the fill follows the rounded shape. `padding` comes after `background` so the padded area is
    // also coloured.
    Row(
        modifier = modifier
            .heightIn(min = TagHeight)
            .clip(shape = RoundedCornerShape(CornerRadius))
            .background(backgroundColor)
            .padding(ContentPadding),
        horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null `iconRes` only the text is emitted, and `spacedBy` adds no gap because there
        // is a single child.
        if (iconRes != null) {
            // Decorative icon with no content description; the tint replaces the drawable's own
            // colours with `contentColor`.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(IconSize),
                tint = contentColor,
            )
        }
        // Limited to one line and ellipsized, so a long label is cut at whatever width the
        // caller's modifier allows rather than wrapping.
        Text(
            text = text,
            color = contentColor,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
