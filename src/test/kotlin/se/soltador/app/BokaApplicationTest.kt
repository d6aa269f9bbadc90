/*
 * Runs under AppTestRunner, which installs the manifest's content providers so that the
 * application is created from its manifest. The test checks that BokaApplication.instance is that
 * application, then subscribes the device id through NotificationsRepository and expects
 * Success(Unit).
 */
package se.soltador.app

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.repository.notifications.NotificationsRepository
import se.soltador.app.retrofit.api.notifications.NotificationsSubscribeCall
import se.soltador.app.retrofit.network.NetworkResult

/** The app starts from its manifest, and DependencyProvider's Retrofit reaches the backend stand-in. */
@RunWith(AppTestRunner::class)
class BokaApplicationTest {

    @Test
    fun startsAndSubscribesTheDeviceAtTheBackendStandIn() {
        // Reading TestBackend.stub starts the test backend before any network call is made.
        TestBackend.stub
        assertSame(ApplicationProvider.getApplicationContext(), BokaApplication.instance)

        val deviceId = DependencyProvider.providePreferenceManager().getDeviceId()
        val result = runBlocking {
            NotificationsRepository.subscribeForNotifications(
                this, NotificationsSubscribeCall.Request(deviceId, "firebase-token", null)
            )
        }
        assertEquals(NetworkResult.Success(Unit), result)
    }
}
