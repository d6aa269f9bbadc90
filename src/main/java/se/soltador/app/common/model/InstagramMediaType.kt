/*
 * The three Instagram media kinds, matched in JSON by their constant names.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

@Keep
enum class InstagramMediaType {
    IMAGE, VIDEO, CAROUSEL_ALBUM
}
