package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Place information, opening hours, images and title
 */
@Keep
data class PlaceDetailsAbout(
  @param:JsonProperty("name") val name: String,
  @param:JsonProperty("profileImageURL") val profileImageURL: String?,
  @param:JsonProperty("images") val images: List<String>?,
  @param:JsonProperty("description") val description: String?,
  @param:JsonProperty("temporaryMessage") val temporaryInfoBannerText: String?,
  @param:JsonProperty("searchResultText") val searchResultText: String?,
  @param:JsonProperty("workSchedule") val weeklySchedule: WeeklySchedule?,
  @param:JsonProperty("scheduleExtraInfo") val scheduleExtraInfo: String?,
  @param:JsonProperty("program") val program: String?,
  @param:JsonProperty("employeesAlias") val employeesAlias: String?,
  @param:JsonProperty("associations") val associations: List<Association>?,
  @param:JsonProperty("instagramFeed") val instagramFeed: List<InstagramMedia>?,
  @param:JsonProperty("lastMinuteDiscount") val lastMinuteDiscount: Int?
)
