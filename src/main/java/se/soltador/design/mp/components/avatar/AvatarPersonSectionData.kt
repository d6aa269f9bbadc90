/*
 * Carries the nullable text fields shown by the avatar person row.
 */
package se.soltador.design.mp.components.avatar

data class AvatarPersonSectionData(
    val initials: String?,
    val fullName: String?,
    val extraInfo1: String?,
    val extraInfo2: String?
)
