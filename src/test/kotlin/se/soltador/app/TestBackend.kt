package se.soltador.app

import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import se.soltador.app.retrofit.SERVER_URL_PROPERTY
import se.soltador.stub.BackendStub

/**
 * One backend stand-in per Robolectric sandbox: RetrofitCreator builds the app's Retrofit once per
 * sandbox from boka.server.url, so the tests that run in one sandbox share this stub.
 */
object TestBackend {
    /** How far the stand-in's clock runs ahead of real time: a test lets a booked visit pass. */
    @Volatile
    var ahead: Duration = Duration.ZERO

    val stub: BackendStub by lazy {
        BackendStub.start { OffsetDateTime.now(ZoneOffset.UTC).plus(ahead) }.also { System.setProperty(SERVER_URL_PROPERTY, it.url) }
    }
}
