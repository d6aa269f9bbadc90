/*
 * Checks and requests the host activity's runtime permissions. A request goes through one tagged,
 * headless PermissionFragment, which is reused if already attached, and the outcome comes back
 * through PermissionCallback.
 */
package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.selviren.mobile.sdk.core.natives.permissions.PermissionFragment

/** Runtime permissions of the host activity. */
internal object PermissionsUtil {

    private const val FRAGMENT_TAG = "KlarnaPermissionFragment"

    /**
     * Keeps the input order; an empty array gives an empty array.
     */
    fun getNotGrantedPermissions(activity: Activity, permissions: Array<String>): Array<String> =
        permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

    /**
     * Asks for [permissions] through a headless [PermissionFragment] of the activity; an activity
     * that cannot host one answers not granted.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, callback: PermissionCallback) {
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
        if (fragmentManager == null) {
            // Every permission is reported denied, with the fragment's default request code.
            callback.onResult(false, PermissionFragment.DEFAULT_REQUEST_CODE, emptyList(), permissions.toList())
            return
        }
        val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PermissionFragment
            ?: PermissionFragment().also { fragmentManager.beginTransaction().add(it, FRAGMENT_TAG).commitNow() }
        fragment.request(permissions, callback)
    }
}
