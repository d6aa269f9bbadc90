package se.soltador.design.mp.components

// Kind of an empty-state action button; ActionButtons draws a PRIMARY one as a SecondaryButton.
enum class EmptyStateActionType { PRIMARY }
