/*
 * Bundles many small two-argument callbacks into one function class. The integer kind, fixed at
 * construction, picks which branch runs and how target, first and second are cast. Most branches
 * treat first as a Composer and second as an Int of flags, test those flags through composer.r,
 * and then emit one piece of UI built from target; when r returns false they call composer.G
 * instead. Branches 7, 8, 14 and 16 keep objects across calls by comparing composer.z with
 * Composer.Companion.b and handing newly built objects to composer.s. Branch 3 counts
 * coroutine-context elements and checks that a flow emission comes from the collecting job, branch
 * 9 navigates, and only branches 1 and 3 return something other than Unit.
 */
package androidx.compose.animation.core

import android.graphics.RectF
import android.os.RemoteException

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.graphics.RectHelper_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.FlowExtKt
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHostControllerKt

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.MarkerKt
import com.google.maps.android.compose.MarkerState

import kotlin.Pair
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.text.StringsKt

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

import lambdas.FragmentContentLambda

import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.FormFieldTooltip
import se.soltador.app.common.ui.composeui.BDTagItemsKt
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.component.OnDestinationChangedKt
import se.soltador.app.extensions.NavigationExtKt
import se.soltador.app.feature.search.deals.DealsDestinationListener
import se.soltador.app.feature.search.deals.DealsFragment
import se.soltador.app.feature.search.serp.SearchDestinationListener
import se.soltador.app.feature.search.serp.SearchFragment
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.main.MainContentLambda
import se.soltador.app.screen.main.MainFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.nps.NPSUiState
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.ui.TagSectionKt
import se.soltador.app.screen.place.mediagallery.StateUpdateLambda
import se.soltador.design.components.avatar.UserImageKt
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledTextKt
import se.soltador.design.mp.components.avatar.AvatarPersonSectionData
import se.soltador.design.mp.components.form.Input2Kt
import se.soltador.design.mp.components.form.InputColors
import se.soltador.design.mp.components.form.InputDefaults
import se.soltador.design.mp.components.theme.ThemeKt
import se.soltador.design.mp.components.theme.Theme_bridgeKt
import se.soltador.design.theme.BokaTheme

/**
 * kind is never checked against a range: any value other than 0 to 18 runs the last branch. A
 * target whose runtime type does not match its branch fails at the first cast, so kind and target
 * must always be paired by whoever builds the object.
 */
class c_2(
  @JvmField val kind: Int,
  @JvmField val target: Any?
) : (Any?, Any?) -> Any? {

  /**
   * The leading Int is dropped, so c_2(x, k, t) behaves exactly like c_2(k, t) for any x.
   */
  constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

  /**
   * The suppression covers the unchecked casts of remembered values to Function1 in branches 7 and
   * 8 and to Function0 in branch 14.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(first: Any?, second: Any?): Any? =
    when (kind) {
      // second is ignored here, and the Int passed on comes from RecomposeScopeImplKt.a(1), not
      // from any caller flags.
      0 -> {
        val transition = target as InfiniteTransition
        val composer = first as Composer
        transition.a(RecomposeScopeImplKt.a(1), composer)
        Unit
      }
      1 -> {
        // Both RectF arguments go through RectHelper_androidKt.e before strategy.a is called, and
        // whatever strategy.a returns becomes the result of invoke.
        val strategy = target as TextInclusionStrategy
        val rect = first as RectF
        val otherRect = second as RectF
        strategy.a(RectHelper_androidKt.e(rect), RectHelper_androidKt.e(otherRect))
      }
      2 -> {
        val tooltip = target as FormFieldTooltip
        val composer = first as Composer
        val changed = second as Int
        // r receives the low bit of changed and whether its low two bits differ from 2. For
        // example, changed = 2 gives r(0, false), while changed = 3 gives r(1, true).
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          val message = tooltip.message
          if (message != null) {
            composer.O(1365680139)
            TextKt.b(
              message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              BokaTheme.typography(composer).body.caption, composer, 0, 0, 65534
            )
          } else {
            composer.O(1359712267)
          }
          composer.I()
        } else {
          composer.G()
        }
        Unit
      }
      3 -> {
        // The count arrives in first and the result is the new count, so each call takes the value
        // the previous call returned.
        val collector = target as SafeCollector<*>
        var count = first as Int
        val element = second as CoroutineContext.Element
        val key = element.key
        val collectElement = collector.b.N(key)
        // Only the Job element is compared by ancestry; every other element is compared by
        // identity further down.
        if (key === Job.h0) {
          val collectJob = collectElement as Job?
          // Walk up through scope coroutines until the collector's job or another job is reached
          var emissionParent: Job? = element as Job?
          var resolvedJob: Job? = null
          while (emissionParent != null) {
            // A ScopeCoroutine is skipped over by following its parent handle. The walk stops at
            // the collector's own job or at the first job that is not a ScopeCoroutine, and it
            // ends with null if a handle is missing.
            if (emissionParent === collectJob || emissionParent !is ScopeCoroutine<*>) {
              resolvedJob = emissionParent
              break
            }
            val handle = JobSupport.b_3.get(emissionParent) as ChildHandle?
            emissionParent = handle?.parent
          }
          // If the walk reached some other job, or reached null while the collector has a job, the
          // emission is rejected. If both are null, the check passes.
          if (resolvedJob !== collectJob) {
            throw IllegalStateException(
              "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                resolvedJob + ", expected child of " + collectJob +
                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            )
          }
          // The Job element adds to the count only when the collector also holds a job, so a
          // job-less collector does not count it.
          if (collectJob != null) {
            count++
          }
        } else if (element !== collectElement) {
          // A mismatched element replaces the count with Int.MIN_VALUE. If later calls keep
          // incrementing, the total stays negative; for example, three more matches give
          // Int.MIN_VALUE + 3.
          count = Int.MIN_VALUE
        } else {
          count++
        }
        count
      }
      4 -> {
        val navigationType = target as ToolbarNavigationType
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // Both the painter and the content description are read from the navigation type, so
          // every navigation type must carry a valid icon and string resource.
          IconKt.a(
            PainterResources_androidKt.a(navigationType.icon, 0, composer),
            StringResources_androidKt.b(navigationType.contentDescription, composer),
            null, 0L, composer, 0, 12
          )
        } else {
          composer.G()
        }
        Unit
      }
      5 -> {
        val data = target as AvatarPersonSectionData
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // The image comes from the section data, and the size is fixed at UserImageSize.M
          // whatever that data holds.
          UserImageKt.UserImage(null, data.image, UserImageSize.M, 0L, 0L, null, composer, 390, 56)
        } else {
          composer.G()
        }
        Unit
      }
      6 -> {
        val tag = target as Tag
        val composer = first as Composer
        BDTagItemsKt.BDTagItem(tag, composer, RecomposeScopeImplKt.a(1))
        Unit
      }
      7 -> {
        val fragment = target as DealsFragment
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // The same controller is handed both to the content lambda and to OnDestinationChanged,
          // so the listener observes the destinations that the content navigates through.
          val controller = NavHostControllerKt.a(arrayOf<Navigator<*>>(), composer)
          Theme_bridgeKt.ThemeBridge(
            false, null,
            ComposableLambdaKt.b(-1112590423, FragmentContentLambda(8, fragment, controller), composer),
            composer, 384, 3
          )
          // A new DealsDestinationListener is built when B reports a different fragment or when z
          // returns Composer.Companion.b. In every other case the object returned by z is reused
          // as the listener.
          val fragmentChanged = composer.B(fragment)
          var listener = composer.z()
          if (fragmentChanged || listener === Composer.Companion.b) {
            listener = DealsDestinationListener(fragment, 0)
            composer.s(listener)
          }
          OnDestinationChangedKt.OnDestinationChanged(controller, listener as Function1<Any?, Unit>, composer, 0)
        } else {
          composer.G()
        }
        Unit
      }
      8 -> {
        val fragment = target as SearchFragment
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // Same structure as branch 7, but with SearchFragment, lambda kind 9 and a
          // SearchDestinationListener.
          val controller = NavHostControllerKt.a(arrayOf<Navigator<*>>(), composer)
          Theme_bridgeKt.ThemeBridge(
            false, null,
            ComposableLambdaKt.b(-1823806696, FragmentContentLambda(9, fragment, controller), composer),
            composer, 384, 3
          )
          val fragmentChanged = composer.B(fragment)
          var listener = composer.z()
          if (fragmentChanged || listener === Composer.Companion.b) {
            listener = SearchDestinationListener(fragment, 0)
            composer.s(listener)
          }
          OnDestinationChangedKt.OnDestinationChanged(controller, listener as Function1<Any?, Unit>, composer, 0)
        } else {
          composer.G()
        }
        Unit
      }
      9 -> {
        val controller = target as NavHostController
        val emailAddress = first as String
        val token = second as String
        // Both strings are passed under fixed keys to the "profile" route, and no branch here
        // checks them for emptiness.
        NavigationExtKt.navigateWithArgs(controller, "profile", mapOf("email" to emailAddress, "token" to token))
        Unit
      }
      10 -> {
        val field = target as TextFieldState
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // The resource string is formatted with field.b().c as its argument. The same value,
          // converted with toString, is then marked BOLD in spans so that part of the sentence
          // stands out.
          val text = StringResources_androidKt.c(
            R.string.login_account_does_not_exist,
            arrayOf<Any?>(field.b().c),
            composer
          )
          val spans = arrayOf(Pair<String, BDSpanStyle>(field.b().c.toString(), BDSpanStyle.BOLD))
          BDStyledTextKt.BDStyledText(
            text, spans, null,
            BokaTheme.typography(composer).body.paragraph,
            BokaTheme.colors(composer).content.primary,
            0, composer, 0, 36
          )
        } else {
          composer.G()
        }
        Unit
      }
      11 -> {
        val card = target as GiftCard
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // The text shown is either amount unchanged or amount with "-" prepended; which one is
          // decided by StringsKt.O(amount, "-", false).
          val amount = card.amount
          TextKt.b(
            if (!StringsKt.O(amount, "-", false)) "-$amount" else amount,
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
          )
        } else {
          composer.G()
        }
        Unit
      }
      12 -> {
        val fragment = target as MainFragment
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          val viewModel: MainViewModel = fragment.viewModel
          // The view model's uiState flow is turned into a value through FlowExtKt.a, and that
          // value is handed with the fragment to MainContentLambda inside AppTheme.
          val state = FlowExtKt.a(viewModel.uiState, composer)
          ThemeKt.AppTheme(
            false, false,
            ComposableLambdaKt.b(-737184978, MainContentLambda(fragment, state), composer),
            composer, 384
          )
        } else {
          composer.G()
        }
        Unit
      }
      13 -> {
        val uiState = target as NPSUiState
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // The comment field is bound to commentState held in the UI state, so typed text lives
          // there and not in this callback.
          val commentState = uiState.commentState
          val placeholder = StringResources_androidKt.b(R.string.nps_placeHolder, composer)
          val defaultColors = InputDefaults.defaultColors
          val background = BokaTheme.colors(composer).background.input
          // Only the background colour is replaced by the theme's input background. Border, text,
          // placeholder and icon colours are copied from InputDefaults.defaultColors.
          Input2Kt.Input2(
            placeholder, commentState, null, null,
            InputColors(
              background,
              defaultColors.borderColor,
              defaultColors.textColor,
              defaultColors.placeholderColor,
              defaultColors.iconColor
            ),
            null, null, false, true, Dp(120f), null, composer, 0, 1597440, 966620
          )
        } else {
          composer.G()
        }
        Unit
      }
      14 -> {
        val showTooltip = target as MutableState<*>
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          val icon = Icons.Shapes.info
          val description = StringResources_androidKt.b(R.string.generic_information, composer)
          // Unlike branches 7 and 8, nothing here forces a rebuild, so the first StateUpdateLambda
          // wrapping showTooltip is reused for as long as z keeps returning it.
          var onClick = composer.z()
          if (onClick === Composer.Companion.b) {
            onClick = StateUpdateLambda(showTooltip, 2)
            composer.s(onClick)
          }
          se.soltador.design.mp.components.IconKt.IconButton(
            icon, description, onClick as Function0<Unit>, null, false,
            BokaTheme.colors(composer).content.info, 0L, 0L, null, null, composer, 384, 984
          )
        } else {
          composer.G()
        }
        Unit
      }
      15 -> {
        val state = target as MutableFloatState
        // first is cast to Float and passed to v on the MutableFloatState; second is ignored.
        val value = first as Float
        state.v(value)
        Unit
      }
      16 -> {
        val position = target as LatLng
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // The MarkerState is built only once from the first position, so d(position) is still
          // called on every pass to carry newer positions into the kept state.
          var rememberedState = composer.z()
          if (rememberedState === Composer.Companion.b) {
            rememberedState = MarkerState(position)
            composer.s(rememberedState)
          }
          val markerState = rememberedState as MarkerState
          markerState.d(position)
          // Anchor (0.75, 1.0) packed into a long the way Offset stores it
          val anchor = (java.lang.Float.floatToRawIntBits(0.75f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(1.0f).toLong() and 0xffffffffL)
          var icon = composer.z()
          if (icon === Composer.Companion.b) {
            // A RemoteException raised while building the descriptor is rethrown as
            // RuntimeRemoteException, which is unchecked. s is reached only when building
            // succeeds, so a failure leaves nothing stored.
            try {
              val factory = BitmapDescriptorFactory.a
              Preconditions.i("IBitmapDescriptorFactory is not initialized", factory)
              icon = BitmapDescriptor(factory.s())
            } catch (e: RemoteException) {
              throw RuntimeRemoteException(e)
            }
            composer.s(icon)
          }
          MarkerKt.a(
            markerState, null, 0.0f, anchor, icon as BitmapDescriptor, 0L, false,
            null, null, null, null, composer, 3072
          )
        } else {
          composer.G()
        }
        Unit
      }
      17 -> {
        val bundle = target as Bundle
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          // Branches 17 and 18 make the same TextKt.b call with the same TextOverflow.c and
          // trailing arguments. They differ only in their text: the bundle name here and the
          // slot's service name below.
          TextKt.b(
            bundle.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 2, 0,
            null, null, composer, 0, 3120, 120830
          )
        } else {
          composer.G()
        }
        Unit
      }
      18 -> {
        val slot = target as DailyScheduleSlot
        val composer = first as Composer
        val changed = second as Int
        if (composer.r(changed and 1, (changed and 3) != 2)) {
          TextKt.b(
            slot.service.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 2, 0,
            null, null, composer, 0, 3120, 120830
          )
        } else {
          composer.G()
        }
        Unit
      }
      else -> {
        // Like branches 0 and 6, this ignores second and passes RecomposeScopeImplKt.a(1) instead
        // of caller flags.
        val discount = target as Tag.Local.LastMinuteDiscount
        val composer = first as Composer
        TagSectionKt.LastMinuteDiscountTag(discount, composer, RecomposeScopeImplKt.a(1))
        Unit
      }
    }
}
