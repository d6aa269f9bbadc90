package se.soltador.design.components.avatar

/**
 * Avatar sizes, smallest first; each picks its diameter, corner shape and initials style.
 */
enum class AvatarSize {
    S,
    M,
    L,
    XL,
}
