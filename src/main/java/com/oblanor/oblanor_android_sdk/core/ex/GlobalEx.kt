/*
 * Collects app-wide helpers for loading images from shared storage, checking the storage-read
 * permission, deciding whether a stored timestamp is stale, vibrating and picking a date. The
 * image helpers are separate calls. A caller checks the permission, launches the chooser through
 * openStorage, and then passes the returned Uri to handleStorageImageResult.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.oblanor.oblanor_android_sdk.R
import java.io.FileNotFoundException
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * True only when READ_EXTERNAL_STORAGE is currently granted to the given context.
 */
fun checkIfReadStoragePermissionsAreGranted(context: Context) = ContextCompat.checkSelfPermission(
    context, Manifest.permission.READ_EXTERNAL_STORAGE
) == PackageManager.PERMISSION_GRANTED

/**
 * Returns null only when the Uri points to no readable file; any other IOException from decoding
 * reaches the caller.
 */
@Throws(IOException::class)
fun handleStorageImageResult(context: Context, data: Uri): Bitmap? {
    val contentResolver = context.contentResolver
    return try {
        // API 29 and later decode through ImageDecoder; older releases use the MediaStore loader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, data))
        } else {
            MediaStore.Images.Media.getBitmap(contentResolver, data)
        }
    } catch (e: FileNotFoundException) {
        null
    }
}

/**
 * A null receiver means nothing was stored yet, so it counts as stale. Otherwise the gap in
 * milliseconds is compared strictly. With the default 30 minutes the limit is 1,800,000 ms, so a
 * gap of exactly that much returns false.
 */
fun Long?.isOlderThanRefreshInterval(refreshInterval: Int = 30): Boolean {
    val timeAdded = this
    if (timeAdded == null)
        return true

    val toleranceLimit = LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli() - timeAdded
    val refreshIntervalMillis = refreshInterval.toDuration(DurationUnit.MINUTES)
    return toleranceLimit > refreshIntervalMillis.inWholeMilliseconds
}

/**
 * Offers a chooser for any image type. If open throws, open is called again with null so the
 * caller can handle the failure.
 */
fun openStorage(open: (Intent?) -> Unit) {
    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
    }
    try {
        open(intent)
    } catch (e: Exception) {
        open(null)
    }
}

/**
 * Passes false when the system says a rationale should be shown, and true otherwise.
 */
fun requestStoragePermissions(activity: FragmentActivity, granted: (Boolean?) -> Unit) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        granted(false)
    } else granted(true)
}

/**
 * The snackbar stays until it is dismissed or its action is tapped; tapping runs listener.
 */
fun showStoragePermissionExplanation(view: View, listener: () -> Unit) {
    Snackbar.make(
        view, view.resources.getText(R.string.app_permission_storage),
        Snackbar.LENGTH_INDEFINITE
    ).setAction(R.string.app_allow) { listener() }.apply { show() }
}

/** Vibrates for [milliseconds] where the device has a vibrator. */
fun Context.vibrate(milliseconds: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    // API 26 and later need a VibrationEffect; older releases take the duration directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(milliseconds)
    }
}

/** Opens a date picker on today; the chosen date is handed over as "yyyy-MM-dd". */
fun showDatePicker(context: Context, onDateSet: (date: String) -> Unit) {
    val today = java.time.LocalDate.now()
    // DatePickerDialog months run 0 to 11, hence minus one when opening and plus one on selection.
    DatePickerDialog(context, { _, year, month, day ->
        onDateSet(java.time.LocalDate.of(year, month + 1, day).toString())
    }, today.year, today.monthValue - 1, today.dayOfMonth).show()
}
