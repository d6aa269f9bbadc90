package se.soltador.app.screen.favorites

// Minimum time the favorites request is made to take.
internal const val WORK_AT_LEAST_TIMEOUT = 600L
