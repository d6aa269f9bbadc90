/*
 * Draws one of two pieces of Compose UI, chosen by kind, which only the constructors set: the
 * person-data constructor sets 0 and the String/callback constructor sets 1. Kind 0 runs in a
 * ColumnScope and shows an AvatarPersonSection padded by medium spacing on every side, followed by
 * a divider. Kind 1 runs in a LazyItemScope and builds a column holding a ColoredButton labelled
 * with the show-more string, followed by a Spacer sized from sectionGap. Both kinds share the
 * untyped fields primaryArg and onSelect, so each constructor and the matching branch of invoke
 * must agree on what those fields hold.
 */
package app.booking.lambdas2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import composehelpers.ComposeNodeHelper
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.CheckoutAvatarActions
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.avatar.AvatarPersonSection
import se.soltador.design.mp.components.avatar.AvatarPersonSectionData
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Composable content shared by two screens, chosen by [kind]:
 * 0 draws the avatar section of the checkout, 1 draws a "show more" button list item.
 */
class PaymentActionLambda : Function3<Any?, Any?, Any?, Unit> {
  /**
   * Set only by the constructors: 0 for the person-data constructor, 1 for the String/callback
   * constructor. Any value other than 0 takes the else branch of invoke.
   */
  val kind: Int
  /**
   * primaryArg holds the AvatarPersonSectionData for kind 0 and the (String) -> Unit callback for
   * kind 1. onSelect holds the CheckoutAvatarActions for kind 0 and the String argument for kind
   * 1. invoke casts both back by kind, so a mismatched pair throws ClassCastException.
   */
  val primaryArg: Any?
  val onSelect: Any?
  val enabled: Boolean

  /**
   * The storage is crossed: onClick goes into primaryArg and argument into onSelect, matching the
   * casts in the else branch of invoke.
   */
  constructor(argument: String, onClick: (String) -> Unit, enabled: Boolean) {
    kind = 1
    this.primaryArg = onClick
    this.onSelect = argument
    this.enabled = enabled
  }

  /**
   * Both branches emit content only when composer.r returns true, and call G() otherwise. r is
   * given changed and 1, plus whether the bits of changed under 0x11 differ from 16. For example,
   * changed = 16 gives 16 under 0x11, so the second value is false, while changed = 17 gives 17
   * and the value is true.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(
      receiver: Any?,
      composerArg: Any?,
      changedArg: Any?
  ) {
    when (kind) {
      0 -> {
        val personData = primaryArg as AvatarPersonSectionData
        val actions = onSelect as CheckoutAvatarActions
        // The receiver is cast only to check its type; nothing below uses the ColumnScope.
        receiver as ColumnScope
        val composer = composerArg as Composer
        val changed = changedArg as Int

        if (composer.r(changed and 1, (changed and 0x11) != 16)) {
          val padding = BDTheme.getSpacing(composer).medium
          // Medium spacing is used on all four sides. If medium were 16, the section would get 16
          // on start, top, end and bottom.
          val contentPadding = PaddingValuesImpl(padding, padding, padding, padding)
          AvatarPersonSection(
              personData,
              null,
              enabled,
              actions,
              0L,
              0.0F,
              false,
              contentPadding,
              composer,
              0,
              242,
          )
          // The divider follows the section and is built from large spacing, not the medium
          // spacing used for the section's padding.
          BDHorizontalDivider(
              PaddingKt.h(Modifier.Companion, BDTheme.getSpacing(composer).large, 0.0F, 2),
              0L,
              false,
              composer,
              0,
              6,
          )
        } else {
          composer.G()
        }
      }
      else -> {
        // A cast to a function type checks only the arity at runtime. A Function1 taking another
        // parameter type would fail only when called.
        val onClick = primaryArg as (String) -> Unit
        val argument = onSelect as String
        // The receiver is cast only to check its type; nothing below reads the LazyItemScope.
        receiver as LazyItemScope
        val composer = composerArg as Composer
        val changed = changedArg as Int

        if (composer.r(changed and 1, (changed and 0x11) != 16)) {
          val columnModifier: Modifier = SizeKt.d(Modifier.Companion, 1.0F)
          val columnMeasurePolicy: ColumnMeasurePolicy =
              ColumnKt.a(
                  Arrangement.d,
                  Alignment.Companion.n,
                  composer,
                  0,
              )
          val hashCode = java.lang.Long.hashCode(composer.m())
          val localMap: PersistentCompositionLocalMap = composer.p()
          val materialized: Modifier = ComposedModifierKt.c(composer, columnModifier)
          val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b

          // The node setup below depends on j() being non-null. A null result ends invoke with a
          // NullPointerException before E() runs.
          if (composer.j() == null) {
            ComposablesKt.a()
            throw NullPointerException()
          }

          // Between E() here and t() after the button come the node setup and the ColoredButton.
          // The Spacer is emitted after t(), so moving either call changes which content falls
          // inside that span.
          composer.E()

          if (composer.f()) {
            composer.F(factory)
          } else {
            composer.q()
          }
          // The measure policy, the local map, the key hash and finally the materialized modifier
          // are applied to the same node, in that order.
          Updater.a(composer, columnMeasurePolicy, ComposeUiNode.Companion.f)
          Updater.a(composer, localMap, ComposeUiNode.Companion.e)

          val setKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g

          // Stores the composite key hash on a new node or when it changed.
          if (composer.f() || composer.z() != hashCode) {
            ComposeNodeHelper.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
          }

          Updater.a(composer, materialized, ComposeUiNode.Companion.d)
          val label = StringResources_androidKt.b(R.string.generic_show_more, composer)
          val size = ButtonSize.MEDIUM
          val buttonModifier: Modifier = ColumnScopeInstance.b(Modifier.Companion, Alignment.Companion.o)
          // The or operator evaluates both sides, so N is called for onClick and for argument on
          // every pass.
          val argsChanged = composer.N(onClick) or composer.N(argument)
          var buttonClick: Any? = composer.z()
          // A new ArgumentLambda is made and stored with s() only when a check reported true or
          // z() returned Composer.Companion.b. Otherwise the value read from z() is reused as the
          // click.
          if (argsChanged || buttonClick === Composer.Companion.b) {
            buttonClick = ArgumentLambda(onClick, argument, 4)
            composer.s(buttonClick)
          }
          // buttonClick must be usable as a () -> Unit or this cast throws. enabled from the
          // constructor reaches the button here.
          ColoredButton(
              label,
              size,
              buttonClick as () -> Unit,
              buttonModifier,
              false,
              enabled,
              0L,
              false,
              null,
              composer,
              48,
              976,
          )
          composer.t()
          SpacerKt.a(composer, SizeKt.f(Modifier.Companion, BDTheme.getSpacing(composer).sectionGap))
        } else {
          composer.G()
        }
      }
    }
  }

  /**
   * Person data goes into primaryArg and actions into onSelect, even though enabled sits between
   * them in the parameter list.
   */
  constructor(personData: AvatarPersonSectionData, enabled: Boolean, actions: CheckoutAvatarActions) {
    kind = 0
    this.primaryArg = personData
    this.enabled = enabled
    this.onSelect = actions
  }
}
