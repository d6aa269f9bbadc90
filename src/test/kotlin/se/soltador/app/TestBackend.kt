package se.soltador.app

import se.soltador.app.retrofit.SERVER_URL_PROPERTY
import se.soltador.stub.BackendStub

/**
 * One backend stand-in per Robolectric sandbox: RetrofitCreator builds the app's Retrofit once per
 * sandbox from boka.server.url, so the tests that run in one sandbox share this stub.
 */
object TestBackend {
    val stub: BackendStub by lazy {
        BackendStub.start().also { System.setProperty(SERVER_URL_PROPERTY, it.url) }
    }
}
