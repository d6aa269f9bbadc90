/*
 * A sealed set of two permission kinds, location and notification, each a singleton without data.
 */
package se.soltador.app.utils

sealed class PermissionType {
    object LOCATION : PermissionType()
    object NOTIFICATION : PermissionType()
}
