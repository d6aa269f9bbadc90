/*
 * Implements a one-argument function whose behaviour is fixed by the index given at construction.
 * invoke casts the input to the type that index expects and returns Unit, a computed value or a
 * newly built object. Branch 8 creates instances with indexes 9 and 10 and passes them into its
 * own calls, so those two branches must keep their integer-to-integer behaviour. Each instance
 * holds only its index and shares no other state.
 */
package app.ui.lambdas2

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingFunctionsKt
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.PopUpToBuilder
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import helpers.StringHelper
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.prod.R
import se.soltador.app.repository.ads.Ad
import se.soltador.app.screen.account.myaccount.bundles.BundleBooking
import se.soltador.app.screen.account.myaccount.edit.EditProfileScaffoldState
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.design.mp.components.SnackbarData

// Several single-argument lambdas merged into one class; `index` selects which one runs.
@Suppress("UNCHECKED_CAST")
class SwitchLambda(val index: Int) : Function1<Any, Any?> {
  /**
   * Input is non-null, and the result type depends on index. A cast with `as` throws
   * ClassCastException when the input has the wrong type, even in branches that otherwise do
   * nothing.
   */
  override fun invoke(input: Any): Any? {
    return when (index) {
      // Branches 0 to 6 only check the input type and return Unit.
      0 -> { input as BannerData; Unit }
      1 -> { input as BannerData; Unit }
      2 -> { input as TextLayoutResult; Unit }
      3 -> { input as AuthoredReview; Unit }
      4 -> { input as AuthoredReview; Unit }
      5 -> { input as AuthoredReview; Unit }
      6 -> { input as AuthoredReview; Unit }
      7 -> {
        input as AnimatedContentTransitionScope<*>
        AnimatedContentKt.d(EnterExitTransitionKt.g(AnimationSpecKt.d(750, 0, EasingFunctionsKt.b, 2), 0.0f, 6), EnterExitTransitionKt.h(AnimationSpecKt.d(250, 0, null, 6), 6))
      }
      8 -> {
        input as AnimatedContentTransitionScope<*>
        // SwitchLambda(9) and SwitchLambda(10) are built here, so changing what indexes 9 or 10
        // compute changes this branch as well.
        AnimatedContentKt.d(EnterExitTransitionKt.e(AnimationSpecKt.d(850, 0, null, 6), 2).b(EnterExitTransitionKt.m(AnimationSpecKt.d(850, 0, null, 6), SwitchLambda(9))).b(EnterExitTransitionKt.g(AnimationSpecKt.d(850, 0, null, 6), 0.0f, 4)), EnterExitTransitionKt.f(AnimationSpecKt.d(850, 0, null, 6), 2).b(EnterExitTransitionKt.o(AnimationSpecKt.d(850, 0, null, 6), SwitchLambda(10))).b(EnterExitTransitionKt.h(AnimationSpecKt.d(850, 0, null, 6), 4)))
      }
      // The division is done in Double and then truncated toward zero: 300 gives 200, 7 gives 4,
      // and -7 gives -4.
      9 -> ((input as Int) / 1.5).toInt()
      // Int.MIN_VALUE overflows and returns itself, because its negation does not fit in an Int.
      10 -> -(input as Int)
      // Only the first occurrence is interpolated. Input "id" produces "id={id}", with the braces
      // kept as literal text.
      11 -> { val arg = input as String; "$arg={$arg}" }
      12 -> { val builder = input as PopUpToBuilder; builder.a = true; Unit }
      13 -> { val builder = input as PopUpToBuilder; builder.a = true; Unit }
      14 -> {
        // Reads every stored ad row.
        val connection = input as SQLiteConnection
        // Every row is read in whatever order the query returns it; an empty table yields an empty
        // list.
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM ad")
        val list = try {
          // The three indexes are computed once, before the loop, and reused for every row.
          val placeIdIndex = SQLiteStatementUtil.c(statement, "place_id")
          val bidIdIndex = SQLiteStatementUtil.c(statement, "bid_id")
          val timestampIndex = SQLiteStatementUtil.c(statement, "attribution_timestamp")
          val rows = ArrayList<Ad>()
          while (statement.step()) {
            // toInt keeps only the low 32 bits of the stored long. The timestamp stays a full
            // Long.
            val placeId = statement.getLong(placeIdIndex).toInt()
            val bidId = statement.getLong(bidIdIndex).toInt()
            val timestamp = statement.getLong(timestampIndex)
            rows.add(Ad(placeId, bidId, timestamp))
          }
          rows
        } finally {
          // Runs whether the loop finishes or throws, so the statement is always closed before the
          // list is returned or the exception propagates.
          statement.close()
        }
        list
      }
      15 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        AnimatedContentTransitionScope.h(scope, 0, AnimationSpecKt.d(0, 0, null, 7))
      }
      16 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        AnimatedContentTransitionScope.a(scope, 0, AnimationSpecKt.d(0, 0, null, 7))
      }
      17 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        AnimatedContentTransitionScope.h(scope, AnimatedContentTransitionScope.SlideDirection.b, AnimationSpecKt.d(0, 0, null, 7))
      }
      18 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        AnimatedContentTransitionScope.a(scope, AnimatedContentTransitionScope.SlideDirection.b, AnimationSpecKt.d(0, 0, null, 7))
      }
      19 -> {
        val config = input as KeyframesSpec.KeyframesSpecConfig<Float>
        // The four calls below pair 1.0 with 0 and 499, and 0.0 with 500 and 999.
        config.a = 1000
        val visible = 1.0f
        config.a(0, visible)
        config.a(499, visible)
        val hidden = 0.0f
        config.a(500, hidden)
        config.a(999, hidden)
        Unit
      }
      20 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        // Branches 20 to 23 repeat branches 15 to 18 exactly. They are separate indexes, so
        // editing one does not change its twin.
        AnimatedContentTransitionScope.h(scope, 0, AnimationSpecKt.d(0, 0, null, 7))
      }
      21 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        AnimatedContentTransitionScope.a(scope, 0, AnimationSpecKt.d(0, 0, null, 7))
      }
      22 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        AnimatedContentTransitionScope.h(scope, AnimatedContentTransitionScope.SlideDirection.b, AnimationSpecKt.d(0, 0, null, 7))
      }
      23 -> {
        val scope = input as AnimatedContentTransitionScope<*>
        AnimatedContentTransitionScope.a(scope, AnimatedContentTransitionScope.SlideDirection.b, AnimationSpecKt.d(0, 0, null, 7))
      }
      24 -> {
        val count = input as Int
        // Looks up the application context on each call and passes count as the format argument of
        // the plus_more string.
        DependencyProvider.applicationContext().resources.getString(R.string.plus_more, count)
      }
      25 -> {
        val booking = input as BundleBooking
        StringHelper.withPrefix(booking.id, "bundle-")
      }
      // Unlike the other branches, a non-Int input does not throw here; it falls back to 0.
      26 -> EditProfileScaffoldState(ScrollState((input as? Int) ?: 0))
      27 -> { input as Boolean; Unit }
      28 -> { input as SnackbarData; Unit }
      else -> {
        // Any index not matched above, including a negative one, lands here. The branch returns
        // true only for the EmployeeBookingChooseListable subtype.
        val listable = input as BookingChooseListable
        listable is BookingChooseListable.EmployeeBookingChooseListable
      }
    }
  }
}
