/*
 * Defines the banner payloads as a sealed family of Jackson-deserialized types. A "type" property
 * in the JSON picks the subclass. All of them share four common fields. The typeName extension
 * maps each subclass back to its registered name, so the annotation table and that function must
 * be kept in agreement.
 */
package se.soltador.app.manager.amplitude

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * The "type" value picks the subclass; with defaultImpl set to Void, Jackson yields null for an
 * unknown type id instead of throwing, so callers must handle a null banner.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", defaultImpl = Void::class)
@JsonSubTypes(
    JsonSubTypes.Type(value = BannerData.Campaign::class, name = "type_1"),
    JsonSubTypes.Type(value = BannerData.Centered::class, name = "type_3"),
    JsonSubTypes.Type(value = BannerData.Top::class, name = "type_2"),
    JsonSubTypes.Type(value = BannerData.Image::class, name = "type_4"),
    JsonSubTypes.Type(value = BannerData.Countdown::class, name = "type_5")
)
/**
 * Keep stops code shrinking from removing or renaming these classes and constructors, which
 * Jackson finds by reflection.
 */
@Keep
sealed class BannerData {

    /**
     * Every subclass maps these four properties from the same JSON keys ("active",
     * "background_image_md", "cta", "background_color"), and all are nullable.
     */
    abstract val active: Boolean?
    abstract val backgroundUrl: String?
    abstract val cta: BannerCTA?
    abstract val backgroundColor: String?

    data class Campaign(
        @JsonProperty("active") override val active: Boolean?,
        @JsonProperty("background_image_md") override val backgroundUrl: String?,
        @JsonProperty("cta") override val cta: BannerCTA?,
        @JsonProperty("background_color") override val backgroundColor: String?,
        @JsonProperty("message") val text: String?,
        @JsonProperty("text_color") val textColor: String?,
        @JsonProperty("text_link_color") val linkColor: String?,
        @JsonProperty("image_url") val imageUrl: String?,
        @JsonProperty("start_date") val startDate: String? = null,
        @JsonProperty("end_date") val endDate: String? = null,
        @JsonProperty("period") val period: String? = null
    ) : BannerData()

    /**
     * Centered carries optional countdown data under the same "countdownData" key that Countdown
     * requires.
     */
    data class Centered(
        @JsonProperty("active") override val active: Boolean?,
        @JsonProperty("background_image_md") override val backgroundUrl: String?,
        @JsonProperty("cta") override val cta: BannerCTA?,
        @JsonProperty("background_color") override val backgroundColor: String?,
        @JsonProperty("message") val text: String?,
        @JsonProperty("text_color") val textColor: String?,
        @JsonProperty("text_link_color") val linkColor: String?,
        @JsonProperty("countdownData") val bannerCountdown: BannerCountdownData?
    ) : BannerData()

    /**
     * Unlike Centered, bannerCountdown here is declared non-null, so a Countdown is never built
     * without countdown data.
     */
    data class Countdown(
        @JsonProperty("active") override val active: Boolean?,
        @JsonProperty("background_image_md") override val backgroundUrl: String?,
        @JsonProperty("cta") override val cta: BannerCTA?,
        @JsonProperty("background_color") override val backgroundColor: String?,
        @JsonProperty("message") val text: String?,
        @JsonProperty("countdownData") val bannerCountdown: BannerCountdownData,
        @JsonProperty("text_color") val textColor: String?,
        @JsonProperty("text_link_color") val linkColor: String?,
        @JsonProperty("title") val title: String?
    ) : BannerData()

    /**
     * Image has no message or text colors; its two reference dimensions are non-null Floats,
     * unlike the nullable fields elsewhere.
     */
    data class Image(
        @JsonProperty("active") override val active: Boolean?,
        @JsonProperty("background_image_md") override val backgroundUrl: String?,
        @JsonProperty("cta") override val cta: BannerCTA?,
        @JsonProperty("background_color") override val backgroundColor: String?,
        @JsonProperty("background_alt_text") val backgroundAltText: String?,
        @JsonProperty("background_image_height_reference") val heightReference: Float,
        @JsonProperty("background_image_width_reference") val widthReference: Float
    ) : BannerData()

    /**
     * Top mirrors Campaign except that it has a title instead of imageUrl; the date and period
     * fields default to null so Kotlin callers may omit them.
     */
    data class Top(
        @JsonProperty("active") override val active: Boolean?,
        @JsonProperty("background_image_md") override val backgroundUrl: String?,
        @JsonProperty("cta") override val cta: BannerCTA?,
        @JsonProperty("background_color") override val backgroundColor: String?,
        @JsonProperty("message") val text: String?,
        @JsonProperty("text_color") val textColor: String?,
        @JsonProperty("text_link_color") val linkColor: String?,
        @JsonProperty("title") val title: String?,
        @JsonProperty("start_date") val startDate: String? = null,
        @JsonProperty("end_date") val endDate: String? = null,
        @JsonProperty("period") val period: String? = null
    ) : BannerData()
}

// Returns the JSON subtype name under which this banner is registered.
fun BannerData.typeName(): String {
    // The when is exhaustive over the sealed class, so adding a subclass fails to compile until it
    // is mapped here; each string must equal its @JsonSubTypes name, for example Top is "type_2"
    // even though it is listed third.
    return when (this) {
        is BannerData.Campaign -> "type_1"
        is BannerData.Centered -> "type_3"
        is BannerData.Top -> "type_2"
        is BannerData.Image -> "type_4"
        is BannerData.Countdown -> "type_5"
    }
}
