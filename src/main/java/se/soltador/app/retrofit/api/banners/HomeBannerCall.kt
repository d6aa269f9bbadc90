/*
 * Models the JSON body of a home banner, which Jackson reads into this class.
 */
package se.soltador.app.retrofit.api.banners

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

object HomeBannerCall {

    /**
     * Keep stops shrinking from removing or renaming this class, which Jackson fills by
     * reflection; keys like imageUrl map onto imageURL, and the last three fields allow null.
     */
    @Keep
    data class Response(
        @JsonProperty(value = "imageUrl") val imageURL: String,
        @JsonProperty(value = "campaignUrl") val campaignURL: String,
        @JsonProperty(value = "campaignName") val campaignName: String,
        @JsonProperty(value = "sectionTitle") val sectionTitle: String?,
        @JsonProperty(value = "bannerText") val bannerText: String?,
        @JsonProperty(value = "bannerTextColor") val bannerTextColor: String?
    )

}
