/*
 * Checks two model conversions under Robolectric. A ServicePreview that carries a CampaignDetails
 * is written to a real Parcel and read back through its CREATOR, and the copy must equal the
 * original. An Instagram video item is turned into the gallery's media type.
 */
package se.soltador.app.common.model

import android.app.Application
import android.os.Parcel
import java.time.LocalDateTime
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.soltador.app.screen.place.mediagallery.MediaType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceModelsTest {
    @Test
    fun servicePreviewSurvivesAParcelWithItsCampaign() {
        val preview = ServicePreview(7, "Klippning", "500 kr", "400 kr", "45 min", false, CampaignDetails(3, LocalDateTime.of(2026, 12, 24, 18, 0)))
        val parcel = Parcel.obtain()
        preview.writeToParcel(parcel, 0)
        // The read must start where the write began; without this rewind, createFromParcel would
        // read from the end of the data.
        parcel.setDataPosition(0)
        assertEquals(preview, ServicePreview.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun instagramVideoBecomesVideoMediaWithItsThumbnailAndCaption() {
        val media = InstagramMedia("1", "https://cdn.example/v.mp4", InstagramMediaType.VIDEO, "https://cdn.example/t.jpg", OffsetDateTime.now(), "Nytt", "https://ig.example/p/1")
        // The media URL, the thumbnail and the caption carry over, while the id, the timestamp and
        // the permalink have no place in VideoMedia.
        assertEquals(MediaType.VideoMedia("https://cdn.example/v.mp4", "https://cdn.example/t.jpg", "Nytt"), media.toMediaType())
    }
}
