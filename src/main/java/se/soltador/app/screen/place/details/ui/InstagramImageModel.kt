package se.soltador.app.screen.place.details.ui

/** One Instagram image of a place's card; originalPath is the URL of the full-size image. */
data class InstagramImageModel(val originalPath: String)
