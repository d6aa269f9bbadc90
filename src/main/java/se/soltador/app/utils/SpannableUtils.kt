/*
 * Builds coloured price labels and underlined link-style text with Android spans. buildPriceText
 * joins an optional prefix and a discount price, then may add the original price in parentheses
 * with a strikethrough, colouring each part from colour resources. setUnderlinedText colours three
 * joined segments, underlines the middle one and writes the result into a text view. Span offsets
 * come from the lengths of the appended strings, so the order of appends and span calls matters.
 */
package se.soltador.app.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import androidx.appcompat.widget.AppCompatTextView
import se.soltador.app.prod.R

object SpannableUtils {

    fun buildPriceText(context: Context, discountPrice: String?, originalPrice: String?, fromPrefix: String?): SpannableStringBuilder? {
        // With neither a prefix nor a discount price there is nothing to show, so null is
        // returned. An original price on its own is ignored, because it is only read inside the
        // discount branch.
        if (discountPrice == null && fromPrefix == null) {
            return null
        }
        val priceText = SpannableStringBuilder()

        fromPrefix?.let {
            // The comma separator is added only when a price follows the prefix, and the prefix
            // colour span also covers that comma and space.
            if (discountPrice != null) {
                priceText.append("$fromPrefix, ")
            } else {
                priceText.append(fromPrefix)
            }
            priceText.setSpan(
                ForegroundColorSpan(context.getColor(R.color.valhalla)),
                0,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        discountPrice?.let {
            // This is where the price part starts: the prefix length including its separator, or 0
            // when there is no prefix.
            val discountPricePrefix = priceText.length
            if (originalPrice != null) {
                priceText.append("$discountPrice ($originalPrice)")
                // Example: prefix "From", discount "199 kr" and original "249 kr" give "From, 199
                // kr (249 kr)". Here discountPricePrefix is 6 and originalPriceStart is 12, so red
                // covers 6 to 12. The grey and strikethrough spans start at 13, after the space,
                // and cover "(249 kr)" with its parentheses.
                val originalPriceStart = discountPricePrefix + discountPrice.length

                priceText.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.danger_500)),
                    discountPricePrefix,
                    originalPriceStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                priceText.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.ship_cove)),
                    originalPriceStart + 1,
                    priceText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceText.setSpan(
                    StrikethroughSpan(),
                    originalPriceStart + 1,
                    priceText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // Without an original price, the discount price gets the same colour as the prefix
                // rather than the red discount colour.
                priceText.append(discountPrice)
                priceText.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.valhalla)),
                    discountPricePrefix,
                    priceText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return priceText
    }

    fun setUnderlinedText(view: AppCompatTextView,
                          beforeUnderlinedText: String,
                          underlinedText: String,
                          afterUnderlinedText: String) {
        val spannableText = SpannableStringBuilder(
            beforeUnderlinedText + underlinedText + afterUnderlinedText
        )
        val informationColor = view.context.getColor(R.color.information_700)

        // The empty checks avoid adding zero-length colour spans when there is no text around the
        // underlined part.
        if(beforeUnderlinedText.isNotEmpty()) {
            spannableText.setSpan(
                ForegroundColorSpan(informationColor),
                0,
                beforeUnderlinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val underlinedTextStart = beforeUnderlinedText.length
        val underlinedTextEnd = beforeUnderlinedText.length + underlinedText.length
        // The underlined part has the same colour as the text around it, so only the underline
        // sets it apart.
        spannableText.setSpan(
            ForegroundColorSpan(view.context.getColor(R.color.information_700)),
            underlinedTextStart,
            underlinedTextEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableText.setSpan(
            UnderlineSpan(),
            underlinedTextStart,
            underlinedTextEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if(afterUnderlinedText.isNotEmpty()) {
            spannableText.setSpan(
                ForegroundColorSpan(informationColor),
                underlinedTextEnd,
                spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        view.text = spannableText
        // With a null movement method, the view does not route touches to clickable spans or
        // scroll its text.
        view.movementMethod = null
    }
}
