package se.soltador.app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import se.soltador.app.common.model.CalendarEvent
import se.soltador.app.prod.R

/**
 * Small context actions shared by screens; holds only the members its callers here use.
 */
object GeneralUtils {

    /** Opens this app's page in the store app, or on the web when no store app is installed. */
    fun openStoreLink(context: Context) {
        val id = context.packageName
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            openLink(context, "https://play.google.com/store/apps/details?id=$id")
        }
    }

    /** Opens the link in whatever app handles it. */
    fun openLink(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the dialer with the number filled in. */
    fun callPhoneNumber(context: Context, phone: String) {
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** Opens a mail app with a new message to the address. */
    fun sendEmail(context: Context, email: String) {
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    /** Opens the address in a maps app. */
    fun openInMaps(context: Context, address: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
    }

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            genericError(context)
        }
    }

    fun genericError(context: Context) {
        Toast.makeText(context, R.string.generic_error_message, Toast.LENGTH_SHORT).show()
    }

    /** A new intent leaves the current screen: the soft keyboard of the context's activity closes. */
    fun hideSoftKeyboard(context: Context) {
        val focused = (context as? Activity)?.currentFocus ?: return
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * An intent that opens the calendar app on a new event filled in from [event]: the insert action
     * on the events table, or (useInsert false, for apps that lack it) the edit action on the event type.
     */
    fun createCalendarIntent(event: CalendarEvent, useInsert: Boolean): Intent =
        (if (useInsert) Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        else Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event"))
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.url)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startTimeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endTimeInMillis)

    /** Hands the text to the system share sheet. */
    fun share(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        start(context, Intent.createChooser(intent, null))
    }

    /** No app takes the calendar intent: the user is told it failed. */
    fun handleMissingCalendarApp(context: Context) = genericError(context)
}
