package se.soltador.app

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the device starts an app: the manifest's content providers (FirebaseInitProvider,
 * androidx.startup, Datadog's) are installed before Application.onCreate. Robolectric's own runner
 * leaves them out (robolectric/robolectric#8461), so the app's Firebase would not be initialised.
 * A device starts each launch in a new process; Robolectric keeps the sandbox's objects from test to
 * test, so DependencyProvider's singletons (the session among them) are let go before each start.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val provider = sandbox.bootstrappedClass<Any>(Class.forName("se.soltador.app.DependencyProvider"))
        provider.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && !it.type.isPrimitive }
            .forEach { it.isAccessible = true; it.set(null, null) }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
