/*
 * Holds an avatar's optional initials, full name and two extra text lines.
 */
package se.soltador.design.components.avatar

data class AvatarPersonSectionData(
    val initials: String?,
    val fullName: String?,
    val extraInfo1: String?,
    val extraInfo2: String?,
)
