package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A place's regular opening hours, Monday to Sunday. A null or empty list means closed that day.
 */
@Keep
data class WeeklySchedule(
    @JsonProperty("monday") val mondayOpeningTimeRanges: List<OpeningTimeRange>?,
    @JsonProperty("tuesday") val tuesdayOpeningTimeRanges: List<OpeningTimeRange>?,
    @JsonProperty("wednesday") val wednesdayOpeningTimeRanges: List<OpeningTimeRange>?,
    @JsonProperty("thursday") val thursdayOpeningTimeRanges: List<OpeningTimeRange>?,
    @JsonProperty("friday") val fridayOpeningTimeRanges: List<OpeningTimeRange>?,
    @JsonProperty("saturday") val saturdayOpeningTimeRanges: List<OpeningTimeRange>?,
    @JsonProperty("sunday") val sundayOpeningTimeRanges: List<OpeningTimeRange>?
)
