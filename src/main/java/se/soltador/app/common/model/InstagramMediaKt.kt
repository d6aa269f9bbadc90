/*
 * Converts an InstagramMedia into the gallery's MediaType, picking image or video by its
 * mediaType.
 */
package se.soltador.app.common.model

import se.soltador.app.screen.place.mediagallery.MediaType

fun InstagramMedia.toMediaType(): MediaType {
    return when (mediaType) {
        // Carousel albums become a single image of the item's own mediaUrl.
        InstagramMediaType.CAROUSEL_ALBUM, InstagramMediaType.IMAGE -> MediaType.ImageMedia(
            mediaUrl,
            caption
        )
        // Only the video branch passes thumbnailUrl along.
        InstagramMediaType.VIDEO -> MediaType.VideoMedia(
            url = mediaUrl, thumbnailUrl = thumbnailUrl, text = caption
        )
    }
}
