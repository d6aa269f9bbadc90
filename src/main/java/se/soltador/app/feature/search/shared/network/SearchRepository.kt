/*
 * Turns a search request into one page of display-ready results. SearchRepository.search calls the
 * regular or the deals endpoint of SearchService, then mapResult converts each returned
 * PlacePreview with toSearchResult. toSearchResult builds payment and campaign tags, formats the
 * first available time against today's date, and, when limitByPackage is set, cuts images,
 * services, that time and the intro text to what the place's package type allows. The repository
 * keeps no state between calls; paging depends only on the nextPageToken the caller passes back
 * from the previous SearchResults.
 */
package se.soltador.app.feature.search.shared.network

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.PlacePackageType
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.TimeOfDay
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchResults
import se.soltador.app.feature.search.shared.model.api.SearchResultMetadata
import se.soltador.app.prod.R
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.calendar.model.CalendarTimeOfDay
import se.soltador.design.mp.components.calendar.shortDayNameRes
import se.soltador.design.mp.components.calendar.shortMonthNameRes

/**
 * The API defaults to the shared Retrofit instance and the strings to the global provider; either
 * can be replaced through the constructor.
 */
class SearchRepository(
    val api: SearchService = RetrofitCreator.retrofit.create(SearchService::class.java),
    private val stringProvider: StringProvider = provider
) {

    /**
     * Runs one search page against the regular or the deals endpoint and converts every returned
     * place into a search result. A next-page request passes the token of the page before and
     * otherwise only the term and the mode.
     */
    suspend fun search(
        query: String?,
        isSistaMinuten: Boolean,
        lat: Double? = null,
        lng: Double? = null,
        locationId: String? = null,
        sorting: String? = null,
        filters: Map<SearchFilterMode, Boolean> = emptyMap(),
        limit: Int? = null,
        boundingBox: String? = null,
        placeId: Int? = null,
        fromDate: LocalDate? = null,
        toDate: LocalDate? = null,
        timeOfDay: CalendarTimeOfDay? = null,
        nextPageToken: String? = null,
        shouldLoadRecommendations: Boolean = true,
    ): NetworkResult<SearchResults> {
        // Maps the calendar's time of day to the API enum; NOON is sent as AFTERNOON, and no
        // selection sends no timeOfDay parameter.
        val timeOfDayParam = when (timeOfDay) {
            CalendarTimeOfDay.MORNING -> TimeOfDay.MORNING
            CalendarTimeOfDay.NOON -> TimeOfDay.AFTERNOON
            CalendarTimeOfDay.EVENING -> TimeOfDay.EVENING
            null -> null
        }
        // Only enabled filters are sent, keyed by analyticsValue; for example {A to true, B to
        // false} sends just A's analyticsValue mapped to true. If two modes share an
        // analyticsValue, mapKeys keeps the last one.
        val filterValues = filters
            .filter { (_, value) -> value }
            .mapKeys { (filter, _) -> filter.analyticsValue }

        // The deals endpoint takes no date range, so fromDate and toDate are dropped when
        // isSistaMinuten is true.
        val result = if (isSistaMinuten) {
            api.searchDeals(
                query = query,
                latitude = lat,
                longitude = lng,
                locationId = locationId,
                limit = limit,
                sort = sorting,
                filters = filterValues,
                boundingBox = boundingBox,
                nextPageToken = nextPageToken,
                placeId = placeId,
                timeOfDay = timeOfDayParam?.key,
            )
        } else {
            // Each date becomes its start of day, passed through
            // DateTimeUtils.toUtcOffsetDateTime; a null date leaves that bound unset.
            api.search(
                query = query,
                latitude = lat,
                longitude = lng,
                locationId = locationId,
                limit = limit,
                sort = sorting,
                filters = filterValues,
                boundingBox = boundingBox,
                nextPageToken = nextPageToken,
                placeId = placeId,
                startDate = fromDate?.atStartOfDay()?.let { DateTimeUtils.toUtcOffsetDateTime(it) },
                endDate = toDate?.atStartOfDay()?.let { DateTimeUtils.toUtcOffsetDateTime(it) },
                timeOfDay = timeOfDayParam?.key,
            )
        }

        // Missing results become empty lists. Suggestions (popular and nearby places) carry no
        // query and no matched services, and are dropped when no recommendations are wanted.
        // Deals cards are cut to what the place's package buys.
        return result.mapResult {
            // takeIf gives null when recommendations are off, so both suggestion lists below come
            // out empty while the query results are kept.
            val suggestions = it.suggestions.takeIf { shouldLoadRecommendations }
            // Only query results record the topSearch bid id as raketenId; totalCount and
            // nextPageToken pass through unchanged so the caller can ask for the next page.
            SearchResults(
                queryRelatedResults = it.searchResults.orEmpty().map { place ->
                    place.toSearchResult(
                        provider = stringProvider,
                        limitByPackage = isSistaMinuten,
                        excludeSearchResultText = false,
                        excludeMatchedServices = false,
                        raketenId = place.topSearch?.bidId,
                        query = query,
                    )
                },
                popularResults = suggestions?.popular.orEmpty().map { place ->
                    place.toSearchResult(stringProvider, isSistaMinuten, false, true, null, null)
                },
                locationRelatedResults = suggestions?.nearby.orEmpty().map { place ->
                    place.toSearchResult(stringProvider, isSistaMinuten, false, true, null, null)
                },
                totalCount = it.totalCount,
                nextPageToken = it.nextToken,
            )
        }
    }
}

/**
 * Builds one result card from a place. With limitByPackage, GROWTH keeps 3 images, 2 services, the
 * first time and the intro text; STABLE keeps 1 image, 1 service and the first time; ESSENTIAL and
 * any other type keep none of these. Without it everything is kept. The exclude flags blank the
 * intro text or the services in either case, and raketenId and query go only into the metadata.
 */
fun PlacePreview.toSearchResult(
    provider: StringProvider,
    limitByPackage: Boolean,
    excludeSearchResultText: Boolean,
    excludeMatchedServices: Boolean,
    raketenId: Int?,
    query: String?,
) = run {
    val partialPlaceDetails = toPartialPlaceDetails()
    // Example: a STABLE place with four images shows one when limited and all four otherwise;
    // ESSENTIAL's take(0) and the else branch both give none.
    val images = if (limitByPackage) {
        when (placeSettings.placePackageType) {
            PlacePackageType.GROWTH -> partialPlaceDetails.images.take(3)
            PlacePackageType.STABLE -> partialPlaceDetails.images.take(1)
            PlacePackageType.ESSENTIAL -> partialPlaceDetails.images.take(0)
            else -> emptyList()
        }
    } else partialPlaceDetails.images

    val searchResultMetaData = SearchResultMetadata(
        serviceCount = searchRelatedServiceCount,
        queryString = query,
        raketenId = raketenId,
    )

    // Passed into the result unchanged, with no package limit.
    val lastMinuteDiscount = lastMinuteDiscount

    // Excluded or empty service lists go straight to empty, so the orEmpty calls below only
    // satisfy the nullable type.
    val matchedServices = if (excludeMatchedServices || matchedServices.isNullOrEmpty()) {
        emptyList()
    } else {
        if (limitByPackage) {
            when (placeSettings.placePackageType) {
                PlacePackageType.GROWTH -> matchedServices.orEmpty().take(2)
                PlacePackageType.STABLE -> matchedServices.orEmpty().take(1)
                PlacePackageType.ESSENTIAL -> matchedServices.orEmpty().take(0)
                else -> emptyList()
            }
        } else matchedServices.orEmpty()
    }

    // Tags are added in a fixed order (associations, online payments, gift cards, wellness cards,
    // campaign) and each appears at most once.
    val tags = buildList<Tag> {
        if (!associations.isNullOrEmpty()) {
            add(Tag.Local.Association(associations))
        }

        // One shared tag covers either of the two online payment options.
        if (placeSettings.acceptsQliro || placeSettings.acceptsKlarna) {
            add(Tag.Local.OnlinePayments)
        }

        if (placeSettings.acceptsGiftCards) {
            add(Tag.Local.GiftCards)
        }
        // acceptsWellnessCards is nullable; null counts as false.
        if (placeSettings.acceptsWellnessCards == true) {
            add(Tag.Local.WellnessCards)
        }
        if (placeSettings.isCampaignAvailable) {
            add(Tag.Local.Campaign)
        }
    }

    // Under package limits only GROWTH and STABLE show a first time; a null time leaves the text
    // below null.
    val availabilityTimeDataModel = if (limitByPackage) {
        when (placeSettings.placePackageType) {
            PlacePackageType.GROWTH -> firstAvailableTime
            PlacePackageType.STABLE -> firstAvailableTime
            PlacePackageType.ESSENTIAL -> null
            else -> null
        }
    } else firstAvailableTime

    // The slot is converted to the place's own timezone, but today comes from the device's default
    // zone through LocalDate.now().
    val availabilityTimeText = availabilityTimeDataModel?.let { availableTime ->
        val localDateTime = with(DateTimeUtils) { availableTime.toLocalDateTimeInZone(timezone) }
        val currentDate = LocalDate.now()
        val selectedDate = localDateTime.toLocalDate()
        // Zero-padded HH:mm
        val time = buildString(5) {
            // Example: 9 h 5 min gives 09:05, and 14 h 30 min gives 14:30.
            if (localDateTime.hour > 9) {
                append(localDateTime.hour)
            } else {
                append(0)
                append(localDateTime.hour)
            }
            append(':')
            if (localDateTime.minute > 9) {
                append(localDateTime.minute)
            } else {
                append(0)
                append(localDateTime.minute)
            }
        }
        // Counts whole days from today's date to the slot's date; a slot dated before today gives
        // a negative count and falls to the today branch.
        val daysBetween = ChronoUnit.DAYS.between(currentDate, selectedDate)
        when {
            // Two or more days away: a Friday the 14th is written as day, 14, month for a Swedish
            // locale and as day, month, 14 otherwise, then placed with the time into
            // smt_search_service_next_time_value.
            daysBetween > 1 -> {
                val day = provider.getString(shortDayNameRes(localDateTime.dayOfWeek))
                val month = provider.getString(shortMonthNameRes(localDateTime.month))
                provider.formatString(
                    R.string.smt_search_service_next_time_value,
                    if (provider.getLocale().language == FormatUtils.LOCALE_SWEDISH.language) {
                        "$day ${localDateTime.dayOfMonth} $month"
                    } else {
                        "$day $month ${localDateTime.dayOfMonth}"
                    },
                    time,
                )
            }
            // Exactly one day away reads as the time followed by the localized word for tomorrow,
            // such as "10:00 tomorrow".
            daysBetween > 0 -> "$time ${provider.getString(R.string.tomorrow)}"
            else -> "$time ${provider.getString(R.string.today)}"
        }
    }

    // The intro text appears only when it is not excluded and, under package limits, only for
    // GROWTH.
    val placeBenefitText = if (excludeSearchResultText) {
        null
    } else {
        if (limitByPackage) {
            when (placeSettings.placePackageType) {
                PlacePackageType.GROWTH -> searchResultText
                else -> null
            }
        } else {
            searchResultText
        }
    }

    // associations is also passed on its own, with null turned into an empty list, next to its Tag
    // form.
    PlaceSearchResult(
        place = partialPlaceDetails,
        images = images,
        services = matchedServices,
        firstAvailableTime = availabilityTimeText,
        metadata = searchResultMetaData,
        lastMinuteDiscount = lastMinuteDiscount,
        introduction = placeBenefitText,
        tags = tags,
        associations = associations.orEmpty(),
    )
}
