/*
 * Adapts a Context into a function that formats a LocalDateTime with FormatUtils.formatDateTime
 * and that context's resources.
 */
package se.soltador.app.screen.booking.v2

import android.content.Context
import java.time.LocalDateTime
import se.soltador.app.utils.FormatUtils

internal class ConfirmationDateFormatter(val context: Context) :
    (LocalDateTime) -> String {
    override fun invoke(time: LocalDateTime): String = FormatUtils.formatDateTime(
        time,
        context.resources,
    )
}
