/*
 * Formats a booking LocalDateTime as display text and chooses the format by a feature flag.
 */
package se.soltador.app.screen.bookings.bookingdetails

import java.time.LocalDateTime
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.utils.FormatUtils

internal class RawDateFormatter(
    private val featureFlagProvider: FeatureFlagProvider,
) : (LocalDateTime) -> String {

    override fun invoke(rawDate: LocalDateTime): String {
        // The flag is read on every call, so a change to CheckoutClutterFix applies to the next
        // date formatted. The fallback needs application resources for its Swedish formatting.
        return if (featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)) {
            with(FormatUtils) { rawDate.formatDayOfWeekDateTime() }
        } else with(FormatUtils) { rawDate.formatDateTimeSwedish(
            resources = DependencyProvider.provideApplicationContext().resources
        ) }
    }
}
