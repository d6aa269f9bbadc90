/*
 * Holds an image's width and height in whole units, both 0 when not given.
 */
package se.soltador.app.common.model

data class ImageSize(val width: Int = 0, val height: Int = 0)
