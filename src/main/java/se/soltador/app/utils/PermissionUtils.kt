/*
 * Checks runtime permissions against the application context from DependencyProvider and opens the
 * system app-details settings screen. hasAnyPermission returns true once any entry is granted and
 * false for an empty array.
 */
package se.soltador.app.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import se.soltador.app.DependencyProvider

/**
 * General Android run-time permission related utilities.
 */
object PermissionUtils {

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            DependencyProvider.provideApplicationContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasAnyPermission(permissions: Array<String>): Boolean {
        return permissions.any { hasPermission(it) }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen start from a non-Activity context. The package URI
     * picks which app's details page opens.
     */
    fun openAppSettings(context: Context) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("package:se.soltador.app.prod")
        }.also(context::startActivity)
    }
}
