package se.soltador.app

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import se.soltador.app.common.model.CreateBookingRequest
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.prod.R
import se.soltador.app.repository.booking.BookingRepositoryV2
import se.soltador.stub.StubPlace
import se.soltador.stub.StubService
import se.soltador.app.screen.account.login.shared.network.LoginRepository

/**
 * The program as its Android host starts it: MainActivity launched after BokaApplication, and the
 * host's clock moved on as a device's would. Test classes start [TestBackend] in a @BeforeClass,
 * before the app is created.
 */
class StartedApp : TestRule {

    /**
     * A device hands a bound service its binder; Robolectric hands a null one unless told. Firebase's session
     * service is bound while the app starts, so its connection gets the service's real binder here.
     */
    private val services = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(Looper.getMainLooper()).idle()
            val name = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(name.className) as Class<Service>).create().get()
            val binder = service.onBind(Intent())
            shadowOf(app).setComponentNameAndServiceForBindService(name, binder)
            shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(name, binder) }
        }
    }

    val host = createAndroidComposeRule<MainActivity>()

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(services).around(host).apply(base, description)

    /** Lets [millis] of the main looper's and Compose's time pass, as on a device (the splash waits 2 s). */
    fun settle(millis: Long = 3_000) = repeat((millis / 500).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        host.mainClock.advanceTimeBy(500)
        host.waitForIdle()
    }

    /** Settles until a node matching [matcher] shows: the stand-in answers on threads of its own, in real time. */
    fun settleUntil(matcher: SemanticsMatcher) {
        val deadline = System.currentTimeMillis() + 15_000
        while (host.onAllNodes(matcher).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            settle(500)
        }
    }

    fun click(@StringRes text: Int) {
        host.onAllNodes(hasText(host.activity.getString(text)))[0].performClick()
        settle()
    }

    /** Taps the first node matching [matcher] once it shows, scrolled into view where it sits in a scrolling list. */
    fun tap(matcher: SemanticsMatcher) {
        settleUntil(matcher)
        host.onAllNodes(matcher)[0].apply { runCatching { performScrollTo() } }.performClick()
        settle()
    }

    /** From the start: the splash, then the login's welcome, where a new user continues as a guest. */
    fun continueAsGuest() {
        settle()
        click(R.string.login_continue_as_guest)
    }

    /** From home: the keyword field, [keyword] searched, until [result] shows among the results. */
    fun search(keyword: String, result: String) {
        click(R.string.search_keyword_hint)
        host.onNode(hasSetTextAction()).performTextInput(keyword)
        host.onNode(hasSetTextAction()).performImeAction()
        settleUntil(hasText(result, substring = true))
    }

    /**
     * This start with the user of [email] logged in before it, through the login screens' repository (the code
     * read from the stand-in's mail, the name set for a new user), and logged out after it.
     */
    fun loggedIn(email: String, givenName: String = "Ada", familyName: String = "Lind"): TestRule =
        RuleChain.outerRule(object : ExternalResource() {
            override fun before() {
                runBlocking {
                    val login = LoginRepository()
                    login.requestOtp(email)
                    val result = login.validateOtp(email, TestBackend.stub.lastCode(email)!!)
                    if (result is LoginRepository.LoginResult.LoggedInButNeedsToSetupProfile) {
                        login.setupUserProfile(givenName, familyName, result.accessToken)
                    }
                }
            }

            override fun after() {
                runBlocking { DependencyProvider.provideUserSessionRepository().terminateSession() }
            }
        }).around(this)

    /**
     * Books [service] at [place] through the app's booking service, at the first time the stand-in has free within
     * two days of [from], with its first free employee; returns the booking's start.
     */
    fun bookFreeTime(place: StubPlace, service: StubService, from: OffsetDateTime): OffsetDateTime {
        val (start, employees) = TestBackend.stub.calendar.freeSlots(place, listOf(service.id), from, from.plusDays(2)).first()
        runBlocking {
            BookingRepositoryV2().service.createBooking(
                CreateBookingRequest(
                    place.id, employees.first(), false, false, listOf(service.id), start, null, null,
                    cancelBookingId = null, bidId = null, campaignIds = null, bookingInitiator = null, bundleToApply = null,
                ),
            )
        }
        return start
    }

    /** A free time on the time picker: a node whose text is a clock time. */
    val freeTime = SemanticsMatcher("a free time") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("\\d\\d:\\d\\d").matches(it.text) } == true
    }

    /** From a link to the place page [slug]: Book, [employee] in the employee list (a RecyclerView of text rows), the time picker. */
    fun openTimePicker(slug: String, employee: String) {
        val activity = host.activity
        activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/$slug"))
        tap(hasText(activity.getString(R.string.book)))
        activity.findViewById<RecyclerView>(R.id.recyclerViewSelectEmployee)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == employee }.performClick()
            settle()
        }
        tap(hasText(activity.getString(R.string.search_time)))
    }

    /** The tag of the screen in the main container, under the menu bar. */
    fun screen(): String? = host.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)?.tag
}
