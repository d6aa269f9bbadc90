/*
 * Draws the checkout payment section inside a column. First comes one PaymentMethodItem with a
 * divider for each visible option. Then, only when hiddenOptions is non-empty, come an Accordion,
 * a divider and an AnimatedVisibility whose content is a kind 0 PaymentLambda listing the hidden
 * options. Last is an InfoBox with infoText. The visible and hidden lists share selectedOption,
 * onOptionSelected, enabled and the divider modifier, so selection and styling behave the same in
 * both. revealed only drives the AnimatedVisibility and onShowMore only goes to the Accordion, so
 * expanding depends on the caller updating revealed.
 */
package app.booking.lambdas2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.IntSize
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.components.PaymentMethodItem
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.generic.Accordion
import se.soltador.design.mp.components.generic.InfoBox
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Content of the checkout payment section: the visible payment options, an accordion that
 * reveals the hidden options, and an info box.
 */
class PaymentMethodsSection(
    val options: List<DisplayablePaymentOption>,
    val hiddenOptions: List<DisplayablePaymentOption>,
    val onShowMore: () -> Unit,
    val revealed: Boolean,
    val infoText: String,
    val selectedOption: DisplayablePaymentOption?,
    val onOptionSelected: (DisplayablePaymentOption) -> Unit,
    val enabled: Boolean
) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * dirty adds a bit for scope when changed leaves bits 0x6 unset: 0x4 if N(scope) is true,
   * otherwise 0x2. Content is emitted only when composer.r returns true. For example, dirty = 0x14
   * gives 0x10 under 0x13, which is not 0x12, so the second value is true, while dirty = 0x12
   * gives false.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(
      scope: ColumnScope,
      composer: Composer,
      changed: Int
  ) {
    val dirty =
        if ((changed and 0x6) == 0) {
          changed or if (composer.N(scope)) 0x4 else 0x2
        } else {
          changed
        }

    if (composer.r(dirty and 0x1, (dirty and 0x13) != 0x12)) {
      val modifier: Modifier = PaddingKt.h(
          Modifier.Companion,
          BDTheme.getSpacing(composer).large,
          0.0F,
          2,
      )
      composer.O(-772884403)

      // Options are drawn in list order, one item and one divider each. An empty options list
      // draws neither but still reaches the hidden-options check and the InfoBox.
      for (option in options) {
        val title = option.title
        val description = option.description
        val image = option.image
        // The comparison uses equals, so a null selectedOption marks no item.
        val isSelected = selectedOption == option
        val callbackChanged = composer.N(onOptionSelected) or composer.B(option)
        var onClick: Any? = composer.z()
        if (callbackChanged || onClick === Composer.Companion.b) {
          // The third argument is 0 here and 1 in PaymentLambda's hidden list; both receive the
          // same onOptionSelected.
          onClick = OptionSelectLambda(onOptionSelected, option, 0)
          composer.s(onClick)
        }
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
        BDHorizontalDivider(modifier, 0L, false, composer, 0, 6)
      }

      composer.I()

      // Each branch calls O with its own number, and both fall through to the single I() below, so
      // the two branches stay balanced.
      if (hiddenOptions.isNotEmpty()) {
        composer.O(1810970643)
        Accordion(
            StringResources_androidKt.b(R.string.checkout_payment_methods_more, composer),
            onShowMore,
            null,
            composer,
            0,
        )
        BDHorizontalDivider(null, 0L, false, composer, 0, 7)
        val fade: EnterTransition = EnterExitTransitionKt.e(null, 3)
        // initialSize is made from androidx.room.b(12) only when z() returns Composer.Companion.b;
        // otherwise the value read back is reused.
        var initialSize: Any? = composer.z()
        if (initialSize === Composer.Companion.b) {
          initialSize = androidx.room.b(12)
          composer.s(initialSize)
        }
        val enter: EnterTransition = fade
            .b(
                EnterExitTransitionKt.c(
                    Alignment.Companion.e,
                    initialSize as (IntSize) -> IntSize,
                    5,
                ),
            )
        val exit: ExitTransition = EnterExitTransitionKt.f(
            AnimationSpecKt.d(50, 0, null, 6),
            2,
        )
            .b(EnterExitTransitionKt.k(Alignment.Companion.f, 13))
        // The padded modifier built above is passed on, so hidden-option dividers match the
        // visible ones.
        val expandedContent: ComposableLambdaImpl =
            ComposableLambdaKt.b(
                -1518630748,
                PaymentLambda(
                    hiddenOptions,
                    selectedOption,
                    onOptionSelected,
                    enabled,
                    modifier
                ),
                composer,
            )
        // (dirty and 0xe) forwards the scope bits computed at the top, combined by or with a fixed
        // value.
        AnimatedVisibility(
            scope,
            revealed,
            null,
            enter,
            exit,
            "Hidden payment method reveal",
            expandedContent,
            composer,
            (dirty and 0xe) or 0x1b6c00,
            2,
        )
      } else {
        composer.O(1805823217)
      }

      composer.I()

      // The InfoBox is drawn after both branches, so it appears whether or not there are hidden
      // options.
      InfoBox(
          PaddingKt.f(
              Modifier.Companion,
              BDTheme.getSpacing(composer).medium,
          ),
          null,
          infoText,
          null,
          0.0F,
          null,
          0L,
          0L,
          0,
          null,
          null,
          null,
          composer,
          0,
          0,
          8186,
      )
    } else {
      composer.G()
    }
  }
}
