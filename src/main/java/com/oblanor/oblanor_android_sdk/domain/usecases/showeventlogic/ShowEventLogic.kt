/*
 * Decides whether a form tied to an app event should be shown, and how, by matching the event
 * against locally stored form rules. invoke finds the first rule listing the event and copies its
 * key into the shared formKey field. It then combines the clock, date, Android-target and optional
 * percentage checks; proactive rules must first pass the session-interval check and get their
 * shown timestamp written when they pass. showEventType turns the verdict into a ShowFormEvent,
 * fetching and saving the form through GetAndSaveFormData on success. formKey is written by invoke
 * and read by the session check and the fetch, so invoke must set it first, and concurrent invoke
 * calls on one instance share it.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.showeventlogic

import com.oblanor.oblanor_android_sdk.core.build.SdkVersionProvider
import com.oblanor.oblanor_android_sdk.core.dispatchers.DefaultDispatchers
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.time.TimeProvider
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.localdb.services.LocalDatabaseService
import com.oblanor.oblanor_android_sdk.domain.events.GetFormDataEvent
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.domain.model.FormRules
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetAndSaveFormData
import com.oblanor.oblanor_android_sdk.domain.usecases.showeventlogic.sealedclasses.TimeOperators

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Every dependency has a default, so ShowEventLogic() with no arguments builds its own
 * collaborators.
 */
internal class ShowEventLogic(
    private val localdb: LocalDatabaseService = LocalDatabaseService(),
    private val sdkProvider: SdkVersionProvider = SdkVersionProvider(),
    private val dispatchers: DefaultDispatchers = DefaultDispatchers(),
    private val timeProvider: TimeProvider = TimeProvider(),
    private val getAndSaveFormData: GetAndSaveFormData = GetAndSaveFormData()
) {
    // Prefixes a single "0" to hours shorter than five characters (e.g. "9:00" -> "09:00")
    val padHourToFiveChars : String.() -> String = { if (length < 5) "0$this" else this }
    /**
     * Key of the rule last matched by invoke; the timestamp update and the form fetch both read
     * it, and it stays empty until invoke finds a rule.
     */
    var formKey = ""

    private fun parseDate(date: String) : LocalDateTime? {
        try {
            // The pattern needs two-digit day and month, so a day written as 5 instead of 05 fails
            // to parse and the method returns null.
            val parsedDate: LocalDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd/MM/yyyy"))
            // Midnight of the parsed day is the value playDateLogic compares against.
            return parsedDate.atStartOfDay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after a parse failure; callers treat null as a failed date rule.
        return null
    }

    private fun parseHour(hour: String) : LocalTime? {
        return try {
            // Padding only adds a leading zero, so "9:5" becomes "09:5", still fails ISO parsing
            // and yields null.
            LocalTime.parse(padHourToFiveChars(hour))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Show the form or not based in the results of previous check or not. If is a form for WebView, a [ShowFormEvent.ShowFormWebView] will be returned.
     */
    private suspend fun showEventType(rules: FormRules? = null, matchesCriteria: Boolean) : ShowFormEvent {
        // With false, no form is fetched, and every such call, from the passive or the proactive
        // branch, reports DoesNotMatchesProactiveRules.
        if (!matchesCriteria) {
            logging("ShowEventLogic.kt", "Form is not shown, form does not matches criteria.")
            return ShowFormEvent.DoNotShow(Reason.DoesNotMatchesProactiveRules)
        }
        logging("ShowEventLogic.kt", "Form matches criteria to be shown...")
        logging("ShowEventLogic.kt","Executing form fetching logic...")
        // The fetch uses the formKey field set by invoke, not rules.formKey; a null rules passes
        // an empty domain.
        return when (val event = getAndSaveFormData.invoke(formKey, rules?.domain ?: "")) {
            is GetFormDataEvent.Error -> {
                logging("ShowEventLogic.kt","Not showing form due to error in fetching form logic. Check GetAndSaveFormData.kt")
                ShowFormEvent.DoNotShow(Reason.ErrorWhileFetchingForm(event.exception))
            }
            GetFormDataEvent.FormDoesExists -> {
                // On the path from invoke, rules is the matched rule here; isWebView must be
                // exactly true to pick the WebView, and null or false gives the fragment.
                if (rules?.isWebView == true) {
                    logging("ShowEventLogic.kt","Showing web view form...")
                    ShowFormEvent.ShowFormWebView(rules.formKey)
                } else {
                    logging("ShowEventLogic.kt","Showing dialog fragment form...")
                    ShowFormEvent.ShowFormFragment(rules?.formKey ?: "")
                }
            }
            GetFormDataEvent.FormDoesNotExist -> {
                logging("ShowEventLogic.kt","Not showing form due the form does not exists with the form key provided. It is probable that the form key queried has been deleted.")
                ShowFormEvent.DoNotShow(Reason.FormDoesNotExist)
            }
        }
    }

    /**
     * Check if the rules are from Android-target forms. Returns TRUE if yes or FALSE if not.
     */
    fun checkIfIsAndroidTarget(rules: FormRules) : Boolean {
        // An empty target list allows every platform, but a null list falls through and returns
        // false, because isAndroid becomes false and osVersions is null.
        if (rules.target?.isEmpty() == true) return true
        val isAndroid = rules.target?.any { it.os == "android" } ?: false
        // osVersions holds targets of any os that list at least one non-empty version; when none
        // do, the os match alone decides.
        val osVersions = rules.target?.filter { target -> target.version.any { it.isNotEmpty() } }

        return if (osVersions.isNullOrEmpty())
            isAndroid
        else {
            val currentSDKInt = sdkProvider.provideVersion()
            // This scans only targets with os "android". An entry matches when its
            // text equals the current SDK number.
            val isTheAndroidVersionAllowed = rules.target?.any {
                // Example with SDK 33: an android target listing " 33" matches after trim; if only
                // an ios target lists versions and the android target lists none, nothing matches
                // and the result is false.
                it.os == "android" && it.version.filter { version -> version.trim() == currentSDKInt.toString() }.isNotEmpty()
            } ?: false
            return isAndroid && isTheAndroidVersionAllowed
        }
    }

    /**
     * Start all event logic but returning a [ShowFormEvent] result.
     *
     * If returned a DoNotShow instance, the form can't be shown.
     * If returned a ShowFormFragment instance, the form must be shown through DialogFragment.
     * If returned a ShowFormWebView instance, the form must be shown through a WebView (Web content).
     */
    suspend operator fun invoke(eventName: String) : ShowFormEvent {
        // The new scope is not a child of the caller's coroutine; the work runs on the default
        // dispatcher and await suspends the caller until the block returns.
        return CoroutineScope(dispatchers.default).async {
            val rules = localdb.getAllFormsRules().map { it.toDomain() }
            // Only the first rule whose events contain the name is used, in the order
            // getAllFormsRules returns them.
            val rulesEvent = rules.firstOrNull() { it.events.contains(eventName) } ?: run {
                logging("ShowEventLogic.kt", "Error: event not found.")
                return@async ShowFormEvent.DoNotShow(Reason.EventDoesNotExist)
            }
            // Must be set before the session check and showEventType, which both read formKey.
            formKey = rulesEvent.formKey

            logging("ShowEventLogic.kt", "Event has been found...")
            // Any trigger not containing "proactive" takes the passive branch, which skips the
            // session check and never writes the shown timestamp.
            if(rulesEvent.trigger.contains("proactive")) {
                logging("ShowEventLogic.kt", "The event is proactive...")
                // When no timestamp was stored, this call writes one and passes, so the timestamp
                // is set even if a later check fails.
                val hasSessionPassed = isDateShownAndTodayPeriodBiggerThanScopeTimeSession(rulesEvent, rulesEvent.shownTimestamp)
                if(hasSessionPassed) {
                    logging("ShowEventLogic.kt", "The period between the last time shown and today is bigger than the established scope...")

                    //shouldBeShown
                    val clock = playClockLogic(rulesEvent)
                    val isAndroidTarget = checkIfIsAndroidTarget(rulesEvent)
                    val date = playDateLogic(rulesEvent)

                    // A null or empty percentage skips the roll; otherwise every check, the roll
                    // included, runs before the results are combined.
                    if(!rulesEvent.percentage.isNullOrEmpty()) {
                        logging("ShowEventLogic.kt", "Percentage logic is active...")
                        val perc = playPercentage(rulesEvent)
                        if(clock && isAndroidTarget && date && perc) {
                            logging("ShowEventLogic.kt", "Updating last time this event has been shown...")
                            // The timestamp is written before showEventType fetches, so it
                            // advances even when the fetch then fails.
                            localdb.updateRuleShownTimestampByFormKey(formKey)
                            return@async showEventType(rulesEvent, true)
                        } else {
                            logging("ShowEventLogic.kt", "Not showing form. One of the following expressions is false: matches clock logic? = $clock, is Android target? = $isAndroidTarget, matches date logic? = $date, is percentage chance result true? = $perc")
                            return@async showEventType(null, false)
                        }
                    } else {
                        logging("ShowEventLogic.kt", "Percentage logic is NOT active...")
                        if(clock && isAndroidTarget && date) {
                            logging("ShowEventLogic.kt", "Updating last time this event has been shown...")
                            localdb.updateRuleShownTimestampByFormKey(formKey)
                            return@async showEventType(rulesEvent, true)
                        } else {
                            logging("ShowEventLogic.kt", "Not showing form. One of the following expressions is false: matches clock logic? = $clock, is Android target? = $isAndroidTarget, matches date logic? = $date")
                            return@async showEventType(null, false)
                        }
                    }
                } else {
                    logging("ShowEventLogic.kt", "Not showing form. The period between the last time shown and today is NOT bigger than the established scope.")
                    return@async showEventType(null, false)
                }
            }  else {
                logging("ShowEventLogic.kt", "The event is passive...")
                if(!rulesEvent.percentage.isNullOrEmpty()) {
                    logging("ShowEventLogic.kt", "Percentage logic is active...")

                    val perc = playPercentage(rulesEvent)
                    val clock = playClockLogic(rulesEvent)
                    val isAndroidTarget = checkIfIsAndroidTarget(rulesEvent)
                    val date = playDateLogic(rulesEvent)
                    if(clock && isAndroidTarget && date && perc) {
                        return@async showEventType(rulesEvent, true)
                    } else  {
                        logging("ShowEventLogic.kt", "Not showing form. One of the following expressions is false: matches clock logic? = $clock, is Android target? = $isAndroidTarget, matches date logic? = $date, is percentage chance result true? = $perc")
                        return@async showEventType(null, false)
                    }
                } else {
                    logging("ShowEventLogic.kt", "Percentage logic is NOT active...")
                    val date = playDateLogic(rulesEvent)
                    val clock = playClockLogic(rulesEvent)
                    val isAndroidTarget = checkIfIsAndroidTarget(rulesEvent)
                    if(clock && isAndroidTarget && date) {
                        return@async showEventType(rulesEvent, true)
                    } else {
                        logging("ShowEventLogic.kt", "Not showing form. One of the following expressions is false: matches clock logic? = $clock, is Android target? = $isAndroidTarget, matches date logic? = $date")
                        return@async showEventType(null, false)
                    }
                }
            }
        }.await()
    }

    /**
     * Check if the [dateShown] is present at least in the scope established by [FormRules.session]
     *
     * Returns TRUE if today's day is more days long than the value in [FormRules.session] or
     * FALSE if the comparison is not satisfied
     *
     * if dateShown is null, the shown timestamp is updated and it will also return TRUE
     */
    @Suppress("SameParameterValue")
    suspend fun isDateShownAndTodayPeriodBiggerThanScopeTimeSession(formRules: FormRules, dateShown: String?) : Boolean {
        // Elapsed seconds are compared with the session inclusively, so a session of 0 passes as
        // soon as the difference is not negative.
        val isBiggerThanScopeTime = dateShown?.let {
            // A stored timestamp that is not numeric throws here and the exception leaves this
            // method.
            // The stored timestamp is in epoch seconds (see updateRuleShownTimestampByFormKey).
            val dateShownInSeconds = it.toLong()
            val todayInSeconds = timeProvider.getInstantDate().toEpochSecond(ZoneOffset.UTC)
            val todayDateShownDiff = todayInSeconds?.minus(dateShownInSeconds) ?: return false
            // session is in days. For example, a session of 7 becomes 7 * 86,400 = 604,800 s.
            todayDateShownDiff >= formRules.session
                    .toDuration(DurationUnit.DAYS)
                    .toLong(DurationUnit.SECONDS)
        }
        // With no stored timestamp, the current time is stored as the shown time and this call
        // passes.
        if (isBiggerThanScopeTime == null) localdb.updateRuleShownTimestampByFormKey(formKey)
        return isBiggerThanScopeTime ?: true
    }

    /**
     * With no clock rule the check passes; unparseable times or an unknown operator make it fail.
     */
    fun playClockLogic(formRules: FormRules) : Boolean {
        if (formRules.clock == null) return true

        val currentTime = parseHour(timeProvider.getStringInstantHourFormattedHHmm()) ?: return false
        val targetTime = parseHour(formRules.clock?.time ?: return false) ?: return false

        // Operator strings missing from TimeOperators.map, including null, give null and so false.
        val oper = TimeOperators.map[formRules.clock?.operator]
        return when(oper) {
            TimeOperators.After -> {
                currentTime.isAfter(targetTime)
            }
            TimeOperators.Before -> {
                currentTime.isBefore(targetTime)
            }
            TimeOperators.Between -> {
                // Both ends are excluded: with 09:00 and 17:00, 09:00 and 17:00 themselves fail
                // while 09:01 passes, and an end earlier than the start never passes, so a range
                // cannot cross midnight.
                val endTime = parseHour(formRules.clock?.time2 ?: return false) ?: return false
                currentTime.isAfter(targetTime) && currentTime.isBefore(endTime)
            }
            TimeOperators.Exactly -> {
                // Compares the ISO text of both times, so the match is to the exact minute shown
                // by that text.
                currentTime.toString() == targetTime.toString()
            }
            null -> false
        }
    }

    /**
     * With no date rule the check passes; a date not in dd/MM/yyyy or an unknown operator makes it
     * fail.
     */
    fun playDateLogic(formRules: FormRules) : Boolean {
        if(formRules.date == null) return true

        val todayDate = timeProvider.getInstantDate()
        val targetDate = parseDate(formRules.date?.date ?: return false) ?: return false

        val oper = TimeOperators.map[formRules.date?.operator]
        return when(oper) {
            TimeOperators.After -> {
                todayDate.isAfter(targetDate)
            }
            TimeOperators.Before -> {
                todayDate.isBefore(targetDate)
            }
            TimeOperators.Between -> {
                val endDate = parseDate(formRules.date?.date2 ?: return false) ?: return false
                // Both dates are midnight of their days and are compared with the full value from
                // getInstantDate, with both ends excluded.
                todayDate.isAfter(targetDate) && todayDate.isBefore(endDate)
            }
            TimeOperators.Exactly -> {
                // isEqual needs the value from getInstantDate to equal midnight of the parsed day.
                targetDate.isEqual(todayDate)
            }
            null -> false
        }
    }

    fun playPercentage(formRules: FormRules) : Boolean {
        // A null percentage fails the roll, though invoke only calls this when the value is
        // non-empty.
        val percentage = formRules.percentage ?: return false
        return try {
            // nextInt(100) gives 0 to 99, so a percentage of 30 passes for rolls 0 to 29, a 30
            // percent chance; 0 never passes and 100 or more always passes.
            val randomRoll = Random.nextInt(100)
            randomRoll < percentage.toInt()
        } catch (ex: Exception) {
            // Text that is not an integer, such as "12.5", fails toInt and counts as a failed
            // roll.
            false
        }
    }
}
