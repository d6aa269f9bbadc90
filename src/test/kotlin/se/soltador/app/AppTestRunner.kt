package se.soltador.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the device starts an app: the manifest's content providers (FirebaseInitProvider,
 * androidx.startup, Datadog's) are installed before Application.onCreate. Robolectric's own runner
 * leaves them out (robolectric/robolectric#8461), so the app's Firebase would not be initialised.
 * A device starts each launch in a new process; Robolectric keeps the sandbox's objects from test to
 * test, so the session that one test opened in DependencyProvider's UserSessionRepository is closed
 * before the next starts (as UserSessionRepository.terminateSession does, without its events).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val provider = sandbox.bootstrappedClass<Any>(Class.forName("se.soltador.app.DependencyProvider"))
        provider.getDeclaredField("userSessionRepository").apply { isAccessible = true }.get(null)?.let { session ->
            val tokenStore = session.javaClass.getMethod("getTokenStore").invoke(session)
            tokenStore.javaClass.getMethod("setTokenSet", tokenStore.javaClass.getMethod("getTokenSet").returnType)
                .invoke(tokenStore, null)
            val user = session.javaClass.getMethod("getUserState").invoke(session)
            Class.forName("kotlinx.coroutines.flow.MutableStateFlow", false, user.javaClass.classLoader)
                .getMethod("setValue", Any::class.java).invoke(user, null)
        }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
