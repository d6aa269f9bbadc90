/*
 * Packs many unrelated one-argument callbacks into one Function1 class: `kind` picks a branch of
 * `invoke`, `first` and `second` supply that branch's captured values, and `arg` carries the
 * per-call input. Each branch casts `first`, `second` and `arg` to the types it needs. An instance
 * built with values that do not match its `kind` fails with a ClassCastException when invoked.
 * Depending on `kind`, a branch returns Unit, a String, a back-stack entry, a view or an object
 * built from the captures. Any `kind` other than 0 through 24, negative values included, falls to
 * the else branch. Instances keep no state of their own; every change lands in the captured
 * objects.
 */
package app.dispatch

import android.content.Context
import android.graphics.Color
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.EdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.activity.g
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.BackspaceCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.MoveCursorCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.AnimBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`
import androidx.sqlite.SQLiteConnection

import java.util.concurrent.CancellationException

import kotlinx.coroutines.android.HandlerContext

import okhttp3.internal.cache.DiskLruCache

import app.buttons2.NavDestinationListener
import se.soltador.app.common.model.Gender
import se.soltador.app.common.ui.composeui.banner.BannerSlotLambda
import se.soltador.app.component.OnDestinationChangedDispose
import se.soltador.app.repository.ads.Ad
import se.soltador.app.screen.allcategories.AllCategoriesItemsIndexedDefault2
import se.soltador.app.screen.allcategories.AllCategoriesItemsIndexedDefault3
import se.soltador.app.screen.allcategories.AllCategoriesUiState
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.CheckoutButtonOrSessionHandler
import se.soltador.app.screen.booking.checkout.CheckoutFragment
import se.soltador.app.screen.booking.checkout.CheckoutFragmentContentOnDispose16
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.MyBookingsTabInteraction
import se.soltador.app.screen.bookings.mybookings.MyBookingsViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistInteraction
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagItemsDefault1
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagItemsDefault3
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagItemsDefault4
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagUiState
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagViewModel
import se.soltador.design.mp.components.BDSpanStyle

// A single Function1 whose behaviour is selected by `kind`; `first` and `second` hold the
// values captured by the selected lambda.
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kind 0 keeps the upper 32 bits of the Long from coordinates.a(), passes that Int to
        // density.z1 and stores the result as a Dp. For example, if a() returns
        // 0x00000064000000C8, `shr 32` gives 100.
        0 -> {
            val density = first as Density
            val minSize = second as MutableState<Dp>
            val coordinates = arg as LayoutCoordinates
            minSize.value = Dp(
                density.z1(((coordinates.a() shr 32).toInt()))
            )
            Unit
        }
        // Kind 1 runs onRequest before writing Open(pos.a) into state.a, so the callback still
        // sees the status that was set before this click.
        1 -> {
            val onRequest = first as Function0<Any?>
            val state = second as ContextMenuState
            val pos = arg as Offset
            onRequest.invoke()
            (state.a as SnapshotMutableStateImpl<Any?>).value = ContextMenuState.Status.Open(pos.a)
            Unit
        }
        // Kind 2 always calls composition.u(arg) first; the second call is skipped when no set was
        // captured.
        2 -> {
            val composition = first as ControlledComposition
            val modifiedValues = second as MutableScatterSet<Any?>?
            composition.u(arg)
            modifiedValues?.d(arg)
            Unit
        }
        // Kind 3 builds the close cause and sets ShutDown while holding the lock on recomposer.b.
        // A reader that holds the same lock sees both changes together.
        3 -> {
            val recomposer = first as Recomposer
            val throwable = second as Throwable?
            val cause = arg as Throwable?
            synchronized(recomposer.b) {
                // The captured throwable becomes the cause, with arg attached as suppressed unless
                // arg is null or a CancellationException. If the captured throwable is null, the
                // cause is null whatever arg is. For example, IllegalStateException plus
                // IOException gives the IllegalStateException carrying the IOException; plus a
                // CancellationException, it stays unchanged.
                val closeCause = throwable?.also { outer ->
                    cause?.let { cause ->
                        if (cause !is CancellationException) {
                            outer.addSuppressed(cause)
                        }
                    }
                }
                recomposer.d = closeCause
                recomposer.u.value = Recomposer.State.ShutDown
            }
            Unit
        }
        // Kind 4 renders one line per command. A " > " prefix marks the command that is the same
        // instance as the captured one, and every other line gets three spaces so the lines stay
        // aligned.
        4 -> {
            // When this is null, no command can match, because arg is cast as non-null, so every
            // line gets the blank prefix.
            val command = first as EditCommand?
            val editProcessor = second as EditProcessor
            val resolvedCommand = arg as EditCommand
            val prefix = if (command === resolvedCommand) " > " else "   "

            // The two text commands print only the length of `a.text` and `b`, never the text
            // itself. For example, a CommitTextCommand whose text is "abc" and whose `b` is 1
            // prints "CommitTextCommand(text.length=3, newCursorPosition=1)".
            val description = when (resolvedCommand) {
                is CommitTextCommand ->
                    "CommitTextCommand(text.length=${resolvedCommand.a.text.length}, newCursorPosition=${resolvedCommand.b})"
                is SetComposingTextCommand ->
                    "SetComposingTextCommand(text.length=${resolvedCommand.a.text.length}, newCursorPosition=${resolvedCommand.b})"
                is SetComposingRegionCommand -> resolvedCommand.toString()
                is DeleteSurroundingTextCommand -> resolvedCommand.toString()
                is DeleteSurroundingTextInCodePointsCommand -> resolvedCommand.toString()
                is SetSelectionCommand -> resolvedCommand.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is BackspaceCommand -> "BackspaceCommand()"
                is MoveCursorCommand -> resolvedCommand.toString()
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " +
                    (resolvedCommand::class.simpleName ?: "{anonymous EditCommand}")
            }
            StringBuilder().append(prefix).append(description).toString()
        }
        // Kind 5 fills a NavOptionsBuilder. It always writes 0, 0, -1 and -1 into builder.a's g,
        // h, i and j. It changes builder.d, builder.f and builder.g only in the branch below.
        5 -> {
            val currentDestination = first as NavDestination
            val controllerImpl = (second as NavController).b
            val builder = arg as NavOptionsBuilder

            AnimBuilder()
            builder.a.apply {
                g = 0
                h = 0
                i = -1
                j = -1
            }

            // Outside the current hierarchy: pop up to the start destination, saving and restoring state.
            if (currentDestination is NavGraph)
            {
                // `any` stops at the first element of the sequence that equals
                // controllerImpl.g()?.c. When g() returns null, each element is compared with
                // null.
                val inCurrentHierarchy = NavDestination.Companion.b(currentDestination)
                    .any { destination ->
                        destination == controllerImpl.g()?.c
                    }

                // Both conditions must hold: the current destination is not in the hierarchy, and
                // the static NavController.i flag is true.
                if (!inCurrentHierarchy && NavController.i)
                {
                    val graph = controllerImpl.h()
                    // The sequence follows lazy.h(18) from the graph until that function returns
                    // null, and `last()` takes the final element. If the chain never reaches null,
                    // this call never returns.
                    val initialState = (generateSequence<Any>(
                        graph,
                        androidx.compose.foundation.lazy.h(18) as (Any) -> Any?
                    ).last() as NavDestination).b.e

                    builder.d = initialState
                    builder.f = false

                    val popUpTo = PopUpToBuilder().apply {
                        b = true
                    }

                    // This replaces the false written just above, so builder.f ends as popUpTo.a,
                    // read after its `b` was set to true.
                    builder.f = popUpTo.a
                    builder.g = true
                }
            }
            
            Unit
        }
        // Kind 6 maps a back-stack entry through the navigator. It returns null when the entry has
        // no destination or navigator.c returns null. It returns the same entry instance when c
        // returns an equal destination. Otherwise it returns a new entry built from the new
        // destination and its f(...) result.
        6 -> {
            val navigator = first as Navigator<NavDestination>
            val navOptions = second as NavOptions?
            val originalEntry = arg as NavBackStackEntry

            val entryImpl = originalEntry.h
            val resolvedDestination = originalEntry.b

            if (resolvedDestination == null) {
                null
            } else {
                val newDestination = navigator.c(resolvedDestination, entryImpl.a(), navOptions)
                if (newDestination == null) {
                    null
                } else
                {
                    // Equality here uses equals, not identity, so an equal but distinct
                    // destination still reuses originalEntry.
                    if (newDestination == resolvedDestination) {
                        originalEntry
                    } else navigator.b().a(newDestination, newDestination.f(entryImpl.a()))
                }
            }
        }
        // Kind 7 ignores arg and returns the object built from the two captures; nothing else runs
        // at invoke time.
        7 -> {
            val currentEntry = first as State<Any?>
            val composeNavigator = second as ComposeNavigator
            `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(currentEntry, composeNavigator)
        }
        // Kind 8 ignores arg. It calls navController.h(lifecycleOwner) right away and only then
        // builds the returned object, which captures nothing.
        8 -> {
            val navController = first as NavHostController
            val lifecycleOwner = second as LifecycleOwner
            navController.h(lifecycleOwner)
            `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
        }
        // Kind 9 ignores arg and always returns Unit.
        9 -> {
            val handlerContext = first as HandlerContext
            val block = second as g
            handlerContext.c.removeCallbacks(block)
            Unit
        }
        // Kind 10 ignores arg. editor.c() runs while holding the monitor of the cache, so it
        // cannot interleave with other code that synchronizes on the same cache object.
        10 -> {
            val cache = first as DiskLruCache
            val editor = second as DiskLruCache.Editor
            synchronized(cache) {
                editor.c()
            }
            Unit
        }
        // Kind 11 never reads `first`. A null ad writes nothing. Otherwise one statement binds
        // place_id, bid_id and attribution_timestamp to the 1-based placeholders in column order.
        // INSERT OR REPLACE overwrites any row that conflicts on a unique key.
        11 -> {
            val ad = second as Ad?
            val connection = arg as SQLiteConnection
            if (ad != null) {
                // `use` closes the statement even if a bind or A1() throws.
                connection.G1("INSERT OR REPLACE INTO `ad` (`place_id`,`bid_id`,`attribution_timestamp`) VALUES (?,?,?)").use { statement ->
                    statement.C(1, ad.placeId)
                    statement.C(2, ad.bidId)
                    statement.C(3, ad.attributionTimestamp)
                    statement.A1()
                }
            }
            Unit
        }
        // Kind 12 hands over a fresh TextFieldValue. Its default selection is TextRange.Zero, so
        // the cursor starts at position 0, not at the end of newText. isSearching is cleared only
        // after the callback returns.
        12 -> {
            val onSearchChange = first as Function1<TextFieldValue, Unit>
            val isSearching = second as MutableState<Boolean>
            val newText = arg as String
            onSearchChange.invoke(
                TextFieldValue(newText)
            )
            isSearching.value = false
            Unit
        }
        // Kind 13 matches the label against the first pair whose first equals it. If labels
        // repeat, the earliest one wins. No match and a match paired with null both deliver null.
        // For example, with [("A", x), ("B", null)], both "B" and "C" give null.
        13 -> {
            val gender = first as Function1<Gender?, Unit>
            val options = second as List<Pair<String, Gender?>>
            val genderLabel = arg as String

            gender(
                options.find {
                    it.first == genderLabel
                }?.second
            )
            Unit
        }
        // Kind 14 walks categoriesByGroup in its iteration order. For each group it adds one
        // header item built from the group key, then one block sized to that group's children. A
        // group with no children still gets its header and an empty block.
        14 -> {
            val uiState = first as AllCategoriesUiState
            val onCategoryClick = second as Function1<Any?, Any?>
            val scope = arg as LazyListScope
            for (catItem in uiState.categoriesByGroup.entries) {
                val groupTitle = catItem.key
                val categoryChildren = catItem.value
                LazyListScope.c(scope, null, (ComposableLambdaImpl(BannerSlotLambda(1, groupTitle), true, 1348525259)), 3)
                scope.b(
                    categoryChildren.size,
                    null,
                    (AllCategoriesItemsIndexedDefault2(
                        categoryChildren
                    )),
                    (ComposableLambdaImpl(
                        AllCategoriesItemsIndexedDefault3(
                            categoryChildren,
                            categoryChildren,
                            onCategoryClick
                        ),
                        true,
                        2039820996
                    ))
                )
            }
            Unit
        }
        // Kind 15 passes the arg string first and the product id second.
        15 -> {
            val productInfoData = first as BookingCheckoutUiState
            val responseAction = second as Function2<Any?, String, Unit>
            val returnUrl = arg as String
            responseAction.invoke(returnUrl, productInfoData.productInfoData.id)
            Unit
        }
        // Kind 16 makes the EdgeToEdge.a call, with Color.BLACK for both bar styles, only when an
        // activity was captured. The dispose object for the fragment is built and returned either
        // way.
        16 -> {
            val checkoutActivity = first as ComponentActivity?
            val fragment = second as CheckoutFragment
            if (checkoutActivity != null) {
                EdgeToEdge.a(
                    checkoutActivity,
                    SystemBarStyle.Companion.a(
                        Color.BLACK
                    ),
                    SystemBarStyle.Companion.a(
                        Color.BLACK
                    ))
            }

            CheckoutFragmentContentOnDispose16(
                fragment,
            )
        }
        // Kind 17 swaps the order: the incoming token goes first and the captured payment method
        // second.
        17 -> {
            val checkoutButtonOrSessionHandler = first as CheckoutButtonOrSessionHandler
            val paymentMethod = second as String
            val token = arg as String

            checkoutButtonOrSessionHandler.invoke(token, paymentMethod)
            Unit
        }
        // Kind 18 pairs the incoming Uri with the captured payment method in a single result
        // passed to the callback.
        18 -> {
            val onCardVerificationComplete = first as Function1<CardVerificationResult, Unit>
            val paymentMethod = second as String

            val returnUrl = arg as Uri
            onCardVerificationComplete.invoke(CardVerificationResult(returnUrl, paymentMethod))
            Unit
        }
        // Kind 19 calls navController.d() before publishing BookingCancelled. `copy` keeps every
        // other field of the current state.
        19 -> {
            val navController = first as NavHostController
            val viewModel = second as MyBookingsViewModel
            val bookingId = arg as Int
            navController.d()
            viewModel.updateUiState(
                viewModel.currentUiState().copy(
                    interaction = MyBookingsTabInteraction.BookingCancelled(bookingId)
                )
            )
            Unit
        }
        // Kind 20 uses the state returned by updateItemLoading(waitlistItem, false) as the base,
        // so that change and the PickTime interaction reach updateUiState in one call.
        20 -> {
            val viewModel = first as WaitlistViewModel
            val waitlistItem = second as WaitlistViewItem
            val pickTimeModel = arg as PickTimeModel
            viewModel.updateUiState(
                viewModel.updateItemLoading(waitlistItem, false).copy(
                    interaction = WaitlistInteraction.PickTime(pickTimeModel)
                )
            )
            Unit
        }
        // Kind 21 adds one block of items sized to uiState.items. An empty list adds a zero-size
        // block.
        21 -> {
            val uiState = first as DeveloperSettingsFeatureFlagUiState
            val viewModel = second as DeveloperSettingsFeatureFlagViewModel
            val scope = arg as LazyListScope
            val items = uiState.items

            scope.b(
                items.size,
                null,
                (DeveloperSettingsFeatureFlagItemsDefault3(
                    items,
                    DeveloperSettingsFeatureFlagItemsDefault1
                )),
                (ComposableLambdaImpl(
                    DeveloperSettingsFeatureFlagItemsDefault4(
                        items,
                        viewModel
                    ),
                    true,
                    802480018
                ))
            )
            Unit
        }
        // Kind 22 ignores arg and creates a new PlayerView on every call. It hides the controller
        // and attaches the captured player, which may be null.
        22 -> {
            val context = first as Context
            val player = second as ExoPlayer?
            val playerView = PlayerView(context)
            playerView.setUseController(false)
            playerView.setPlayer(player)
            playerView
        }
        // Kind 23 casts every pair's second to BDSpanStyle, so a pair holding any other type
        // throws here. Only LINK spans cast their first to String.
        23 -> {
            val ranges = first as Array<Pair<Any?, Any?>>
            val text = second as AnnotatedString
            val offset = arg as Int

            for (pair in ranges) {
                val annotatedSpan = pair.second as BDSpanStyle

                if (annotatedSpan is BDSpanStyle.LINK) {
                    val linkText = pair.first as String
                    // indexOf finds only the first occurrence, so a later repeat of the same link
                    // text is never matched. For example, in "Read terms now", "terms" gives start
                    // 5 and end 10, and offsets 5 to 9 fire.
                    val startIndex = text.indexOf(linkText)
                    val endIndex = linkText.length.plus(startIndex)
                    // The end is exclusive, so an offset equal to endIndex (one past the last
                    // character) does not count. Every link whose range contains the offset fires,
                    // not only the first.
                    if (startIndex <= offset && offset < endIndex) {
                        annotatedSpan.onClick.invoke()
                    }
                }
            }
            Unit
        }
        // Kind 24 calls contentDrawScope.e2() first, then draws a linear gradient. Its band is
        // centred on value × width, where width is the float in the high half of d(), and spans
        // 0.4 × width on each side. For example, with a width of 100 and a value of 0.5, x runs
        // from 10 to 90; at 0 it runs from -40 to 40.
        24 -> {
            val gradientColor = first as List<Any?>
            val gradientState = second as State<Any?>
            val contentDrawScope = arg as ContentDrawScope
            contentDrawScope.e2()
            val gradientWidth = Float.fromBits((contentDrawScope.d() shr 32).toInt()) * 0.4f

            val startWidth = Float.fromBits((contentDrawScope.d() shr 32).toInt())
            // Each offset packs x's float bits into the high 32 bits and y's into the low 32. The
            // 0xFFFFFFFF mask stops the sign extension of toLong() from filling the high half when
            // y's sign bit is set.
            val start = (((gradientState.value as Number).toFloat() * startWidth - gradientWidth).toRawBits().toLong() shl 32) or
                (0.0f.toRawBits().toLong() and 0xFFFFFFFFL)

            val endWidth = Float.fromBits((contentDrawScope.d() shr 32).toInt())
            val endX = (gradientState.value as Number).toFloat() * endWidth + gradientWidth
            // The end y is the float in the low half of d(), so the gradient runs from y 0 down to
            // that value.
            val endY = Float.fromBits((contentDrawScope.d() and 0xFFFFFFFFL).toInt())
            val end = (endX.toRawBits().toLong() shl 32) or
                (endY.toRawBits().toLong() and 0xFFFFFFFFL)

            DrawScope.G1(
                contentDrawScope,
                Brush.Companion.c(Brush.a, gradientColor, start, end, 8),
                0L, 0L, 0.0f, null, null, 0,
                126
            )
            Unit
        }
        else -> {
            // The else branch ignores arg and adds the listener to impl.q before any immediate
            // call. When the back stack is not empty, it then calls entry.h.a() and passes the
            // controller and the last entry's destination to listener.c. With an empty back stack,
            // that immediate call is skipped. It returns an object holding navController and the
            // listener.
            val navController = first as NavHostController
            val onDestinationChanged = second as Function1<Any?, Unit>
            val listener = NavDestinationListener(onDestinationChanged)
            val impl = navController.b
            impl.q.add(listener)
            val backStack = impl.f
            if (!backStack.isEmpty()) {
                val entry = backStack.last()
                val controller = impl.a
                val destination = entry.b
                entry.h.a()
                listener.c(controller, destination)
            }

            OnDestinationChangedDispose(navController, listener)
        }
    }
}
