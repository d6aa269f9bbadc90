/*
 * Checks that RequestURL.buildUrl joins the path segments onto the base URL and only then appends
 * the query, encoding both.
 */
package se.soltador.app.common.general

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestURLTest {
    @Test
    fun pathsComeBeforeTheEncodedQuery() {
        val url = RequestURL.buildUrl("https://host.example/api", listOf("q" to "hår & skägg", "page" to "2"), "places", "a b")
        // A space becomes %20 rather than a plus, å and ä become their UTF-8 bytes, and an &
        // inside a value becomes %26, so it cannot split the pair.
        assertEquals("https://host.example/api/places/a%20b?q=h%C3%A5r%20%26%20sk%C3%A4gg&page=2", url)
    }
}
