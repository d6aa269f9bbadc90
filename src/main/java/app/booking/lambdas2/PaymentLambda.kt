/*
 * Draws one of two pieces of Compose UI, chosen by kind. Kind 0 comes from the five-argument
 * constructor and is passed by PaymentMethodsSection to AnimatedVisibility. It lays out a column
 * with one PaymentMethodItem and one divider per option, marking the options equal to
 * selectedOption. Kind 1 comes from the four-callback constructor and lays out a column with a
 * payment-methods SectionHeader and four MyAccountListItem rows for cards, gift cards, vouchers
 * and receipts, each wired to its own callback. The fields options, selectedOption,
 * onOptionSelected and modifier are shared: kind 0 keeps the values their names suggest, while
 * kind 1 keeps the four callbacks in them, in that order.
 */
package app.booking.lambdas2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import composehelpers.ComposeNodeHelper
import ralvalix.FlagComposableLambda
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.profile.`ComposableSingletons$MyAccountLandingScreenKt`
import se.soltador.app.screen.account.myaccount.profile.MyAccountListItem
import se.soltador.app.screen.account.myaccount.profile.SectionHeader
import se.soltador.app.screen.booking.checkout.components.PaymentMethodItem
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

/**
 * Composable content shared by two screens, chosen by [kind]:
 * 0 lists the hidden checkout payment options, 1 draws the payment methods section of the account screen.
 */
class PaymentLambda : Function3<Any?, Any?, Any?, Unit> {
  /**
   * Set to 0 by the five-argument constructor and 1 by the callback constructor; any other value
   * would take the kind 1 branch.
   */
  val kind: Int
  /**
   * options holds the list for kind 0 and onCardsClick for kind 1, and selectedOption,
   * onOptionSelected and modifier likewise each hold a kind 0 value or a kind 1 callback.
   * onOptionSelected is typed Function<*> so it can hold both the one-argument selection callback
   * and the no-argument vouchers callback. The casts in invoke depend on this pairing, and a
   * mismatch throws ClassCastException.
   */
  val options: Any?
  val selectedOption: Any?
  val onOptionSelected: Function<*>
  /**
   * In kind 0, enabled reaches every PaymentMethodItem. In kind 1 it feeds only the two
   * FlagComposableLambda slots of the cards row.
   */
  val enabled: Boolean
  /**
   * Holds the divider modifier for kind 0 and onReceiptsClick for kind 1.
   */
  val modifier: Any?

  constructor(
      options: List<DisplayablePaymentOption>,
      selectedOption: DisplayablePaymentOption?,
      onOptionSelected: (DisplayablePaymentOption) -> Unit,
      enabled: Boolean,
      modifier: Modifier
  ) {
    kind = 0
    this.options = options
    this.selectedOption = selectedOption
    this.onOptionSelected = onOptionSelected
    this.enabled = enabled
    this.modifier = modifier
  }

  /**
   * Kind 0 emits its content on every call, with no check on changedArg. Kind 1 emits only when
   * composer.r returns true and calls G() otherwise.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(
      receiver: Any?,
      composerArg: Any?,
      changedArg: Any?
  ) {
    when (kind) {
      0 -> {
        val list = options as List<DisplayablePaymentOption>
        val selected = selectedOption as DisplayablePaymentOption?
        val onSelect = onOptionSelected as (DisplayablePaymentOption) -> Unit
        val dividerModifier = modifier as Modifier
        receiver as AnimatedVisibilityScope
        val composer = composerArg as Composer
        // changedArg is cast to Int, so a non-Int throws, but the value is never read.
        changedArg as Int

        val columnMeasurePolicy: ColumnMeasurePolicy =
            ColumnKt.a(
                Arrangement.d,
                Alignment.Companion.n,
                composer,
                0,
            )
        val hashCode = java.lang.Long.hashCode(composer.m())
        val localMap: PersistentCompositionLocalMap = composer.p()
        // Unlike the kind 1 column, this modifier starts from the bare Modifier.Companion, so the
        // column gets no padding of its own. Horizontal spacing comes only from dividerModifier.
        val materialized: Modifier = ComposedModifierKt.c(composer, Modifier.Companion)
        val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b

        // This is the same check as the other columns: a null j() ends the call with an exception
        // before E() runs.
        if (composer.j() == null) {
          ComposablesKt.a()
          throw NullPointerException()
        }

        composer.E()

        if (composer.f()) {
          composer.F(factory)
        } else {
          composer.q()
        }
        Updater.a(composer, columnMeasurePolicy, ComposeUiNode.Companion.f)
        Updater.a(composer, localMap, ComposeUiNode.Companion.e)

        val setKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g

        // Stores the composite key hash on a new node or when it changed.
        if (composer.f() || composer.z() != hashCode) {
          ComposeNodeHelper.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
        }

        Updater.a(composer, materialized, ComposeUiNode.Companion.d)
        // The loop sits between O(511883886) and I(), so every path, including an empty list that
        // runs no iterations, reaches the same I() call.
        composer.O(511883886)

        for (option in list) {
          val title = option.title
          val description = option.description
          val image = option.image
          // The comparison uses equals. A null selected marks nothing, and if several options
          // equal selected, all of them are marked.
          val isSelected = selected == option
          // The or operator evaluates both sides, so N and B run for every option.
          val callbackChanged = composer.N(onSelect) or composer.B(option)
          var onClick: Any? = composer.z()
          // A new OptionSelectLambda is stored only if either check reported true or z() returned
          // Composer.Companion.b; otherwise the value read from z() is reused.
          if (callbackChanged || onClick === Composer.Companion.b) {
            onClick = OptionSelectLambda(onSelect, option, 1)
            composer.s(onClick)
          }
          // Each item is followed by a divider, the last one included, so n options give n items
          // and n dividers.
          PaymentMethodItem(
              0,
              32,
              composer,
              null,
              title,
              description,
              onClick as () -> Unit,
              image,
              isSelected,
              enabled,
          )
          BDHorizontalDivider(dividerModifier, 0L, false, composer, 0, 6)
        }

        composer.I()
        composer.t()
      }
      else -> {
        // The four callbacks are read back in the order the constructor stored them: cards, gift
        // cards, vouchers, receipts.
        val onCardsClick = options as () -> Unit
        val onGiftCardsClick = selectedOption as () -> Unit
        val onVouchersClick = onOptionSelected as () -> Unit
        val onReceiptsClick = modifier as () -> Unit
        receiver as LazyItemScope
        val composer = composerArg as Composer
        val changed = changedArg as Int

        // This is the same check as in PaymentActionLambda. For example, changed = 16 gives 16
        // under 0x11, so the second value is false.
        if (composer.r(1 and changed, (changed and 0x11) != 16)) {
          val itemSpacing = BokaTheme.getSpacing(composer).itemSpacing
          // itemSpacing feeds both this arrangement and the SectionHeader's modifier below, so one
          // theme value drives both.
          val arrangement = Arrangement.g(itemSpacing)
          val columnModifier: Modifier = PaddingKt.j(
              Modifier.Companion,
              0.0F,
              BokaTheme.getSpacing(composer).sectionSpacing,
              0.0F,
              0.0F,
              13,
          )
          val columnMeasurePolicy: ColumnMeasurePolicy =
              ColumnKt.a(
                  arrangement,
                  Alignment.Companion.n,
                  composer,
                  0,
              )
          val hashCode = java.lang.Long.hashCode(composer.m())
          val localMap: PersistentCompositionLocalMap = composer.p()
          val materialized: Modifier = ComposedModifierKt.c(composer, columnModifier)
          val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b

          if (composer.j() == null) {
            ComposablesKt.a()
            throw NullPointerException()
          }

          composer.E()

          if (composer.f()) {
            composer.F(factory)
          } else {
            composer.q()
          }
          Updater.a(composer, columnMeasurePolicy, ComposeUiNode.Companion.f)
          Updater.a(composer, localMap, ComposeUiNode.Companion.e)

          val setKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g

          // Stores the composite key hash on a new node or when it changed.
          if (composer.f() || composer.z() != hashCode) {
            ComposeNodeHelper.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
          }

          Updater.a(composer, materialized, ComposeUiNode.Companion.d)
          SectionHeader(
              StringResources_androidKt.b(R.string.profile_payment_methods_title, composer),
              PaddingKt.j(
                  Modifier.Companion,
                  0.0F,
                  0.0F,
                  0.0F,
                  BokaTheme.getSpacing(composer).itemSpacing,
                  7,
              ),
              composer,
              0,
          )
          val cardIcon = Icons.Payment.card
          val arrowIcon = Icons.Arrows.chevronRight
          // Only the cards row takes composable slots built from enabled: two FlagComposableLambda
          // values with codes 4 and 5. The other three rows use fixed singletons and nulls, so
          // enabled has no effect on them.
          MyAccountListItem(
              cardIcon,
              ComposableLambdaKt.b(-1365722191, FlagComposableLambda(0.toByte(), 4, enabled), composer),
              onCardsClick,
              null,
              ComposableLambdaKt.b(1997540878, FlagComposableLambda(0.toByte(), 5, enabled), composer),
              null,
              arrowIcon,
              composer,
              24624,
              40,
          )
          val giftCardIcon = Icons.Payment.giftCard
          // Gift cards, vouchers and receipts share one shape: a fixed label slot from
          // ComposableSingletons, their own callback, the same arrowIcon and the same trailing
          // integers 48 and 56.
          MyAccountListItem(
              giftCardIcon,
              `ComposableSingletons$MyAccountLandingScreenKt`.e,
              onGiftCardsClick,
              null,
              null,
              null,
              arrowIcon,
              composer,
              48,
              56,
          )
          MyAccountListItem(
              Icons.Payment.voucher,
              `ComposableSingletons$MyAccountLandingScreenKt`.f,
              onVouchersClick,
              null,
              null,
              null,
              arrowIcon,
              composer,
              48,
              56,
          )
          MyAccountListItem(
              Icons.Payment.receipt,
              `ComposableSingletons$MyAccountLandingScreenKt`.g,
              onReceiptsClick,
              null,
              null,
              null,
              arrowIcon,
              composer,
              48,
              56,
          )
          // This pairs with E() above; the header and all four rows are emitted before it.
          composer.t()
        } else {
          composer.G()
        }
      }
    }
  }

  /**
   * Each callback lands in a field named for kind 0 data, and the kind 1 branch of invoke reads
   * them back in the same order.
   */
  constructor(
      onCardsClick: () -> Unit,
      onGiftCardsClick: () -> Unit,
      onVouchersClick: () -> Unit,
      onReceiptsClick: () -> Unit,
      enabled: Boolean
  ) {
    kind = 1
    this.options = onCardsClick
    this.selectedOption = onGiftCardsClick
    this.onOptionSelected = onVouchersClick
    this.modifier = onReceiptsClick
    this.enabled = enabled
  }
}
