/*
 * Pairs each build variant with its lowercase string, held in type.
 */
package se.soltador.app.common.model

enum class NotificationsBuildType(val type: String) {
    DEBUG("debug"), RELEASE("release")
}
