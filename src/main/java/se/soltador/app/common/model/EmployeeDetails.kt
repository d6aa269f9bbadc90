/*
 * Jackson-mapped employee profile in which JSON keys such as "about", "tos" and "settings" are
 * read into fuller property names, with most sections nullable. A tag list is built once at
 * construction from the payment settings and the certificates.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.design.model.StarCounts

@Keep
data class EmployeeDetails(
    @JsonProperty("id") val id: Int,
    @JsonProperty("serviceIds") val serviceIds: List<Int>,
    @JsonProperty("about") val aboutEmployee: AboutEmployee,
    @JsonProperty("isBookable") val isBookable: Boolean,
    @JsonProperty("tos") val termsOfService: TermsOfService?,
    @JsonProperty("rating") val ratingSummary: RatingAverage?,
    @JsonProperty("ratingCounts") val ratingCounts: StarCounts?,
    @JsonProperty("reviewCounts") val reviewCounts: StarCounts?,
    @JsonProperty("photos") val photos: List<String>?,
    @JsonProperty("instagramFeed") val instagramFeed: List<InstagramMedia>?,
    @JsonProperty("certificates") val certificates: List<Certificate>?,
    @JsonProperty("settings") val employeeSettings: EmployeeSettings?,
) {
    // Tags derived from the accepted payment options and certificates
    val tags: List<Tag.Local> = buildList {
        // Comparing to true means a null employeeSettings skips the tag instead of throwing.
        if (employeeSettings?.acceptsGiftCards == true) add(Tag.Local.GiftCards)
        if (employeeSettings?.acceptsKlarna == true) add(Tag.Local.Klarna)
        if (employeeSettings?.acceptsQliro == true) add(Tag.Local.Qliro)
        // Tags keep this add order, so an employee accepting only Klarna who has one certificate
        // gets [Klarna, Certificate].
        if (!certificates.isNullOrEmpty()) add(Tag.Local.Certificate)
    }
}
