/*
 * Maps an integer index to one of many small pieces of behaviour behind a single two-argument
 * function type, so a caller can create the object once with an index and later call it like a
 * lambda. Most indices treat the first argument as a Compose Composer and the second as the
 * changed-flags Int, and draw a fixed piece of UI such as text, an icon, a skeleton placeholder or
 * a whole screen through the private render helper. Indices 8 and 9 instead build a payment
 * interaction from two strings, and 10 reads a scroll position; only these three return something
 * other than Unit. The index is a val set at construction, so one instance always runs the same
 * branch.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import callbacks.ComposeCallbacks
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.bundles.BundleScreenLambda
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeDefaultsSupplier
import se.soltador.app.screen.booking.checkout.CheckoutSkeleton
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.components.BookButtonSections
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmRemoveMainServiceDialog
import se.soltador.app.screen.booking.timepicker.pickTimeImageModifier
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsSkeleton
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import app.ui.composables.SingletonSupplier

/**
 * Index selects the branch in invoke; values 0 to 28 each have their own branch, and every other
 * value, including negatives, falls to the last branch, which draws a back arrow.
 */
class ProfileComposableLambda(val index: Int) : Function2<Any?, Any?, Any?> {

  /**
   * The first argument is discarded; the object behaves exactly as if it were built with index
   * alone.
   */
  constructor(ignored: Int, index: Int) : this(index)

  /**
   * Arguments are untyped, so each branch casts them itself; passing the wrong types makes the
   * cast throw ClassCastException before anything is drawn or built.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (index) {
      0 -> {
        // Composable branches cast p1 to the Composer and p2 to the Int flags, and render forwards
        // both to the content unchanged.
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // The view model comes from the nearest LocalViewModelStoreOwner; if none is provided,
          // checkNotNull throws IllegalStateException with the message below, and the initializer
          // runs only when the owner holds no instance yet. Each remember keeps one supplier or
          // callback object per composition position, so the screen receives the same objects on
          // every recomposition instead of new ones.
          MyAccountLandingScreen(
            viewModel(
              initializer = {
                MyAccountLandingViewModel()
              },
              viewModelStoreOwner =
                checkNotNull(
                  LocalViewModelStoreOwner.current,
                ) {
                  "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                },
            ),
            remember { SingletonSupplier(23) },
            remember { SingletonSupplier(24) },
            remember { SingletonSupplier(25) },
            remember { SingletonSupplier(26) },
            remember { SingletonSupplier(27) },
            remember { SingletonSupplier(28) },
            remember { BundleScreenLambda(0, 22) },
            remember { ComposeCallbacks(27) },
            remember { ComposeCallbacks(28) },
          )
        }
      }

      1 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Text(
            text = stringResource(
              id = R.string.profile_gift_card,
            ),
          )
        }
      }

      2 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Two texts are emitted in order, the heading and then a smaller secondary note; how
          // they are placed depends on the layout the caller invokes this branch in.
          Text(
            text = stringResource(id = R.string.profile_payment_option),
          )
          Text(
            text = stringResource(
              id = R.string.my_account_payment_card_missing,
            ),
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.small,
          )
        }
      }

      3 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // A null content description marks the icon as decorative, so accessibility services
          // skip it; the same holds for the other icons and images here.
          Icon(
            painter = painterResource(id = Icons.Shapes.warning),
            contentDescription = null,
            tint = BokaTheme.colors.text.secondary,
          )
        }
      }

      4 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Same content as branch 27; changing one does not change the other.
          Icon(painter = painterResource(id = Icons.Ui.close), contentDescription = null)
        }
      }

      5 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Text(
            text =
            stringResource(
              id = R.string.unsaved_changes_dialog_message,
            ),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.medium,
          )
        }
      }

      6 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        // Only the composer is read here; p2 is never cast, and the fixed value 1 is passed as the
        // changed flags.
        render(p1, 1) {
          SkeletonMyAccountPlaceholder()
        }
      }

      7 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        // As in branch 6, p2 is not read and 1 is passed as the flags.
        render(p1, 1) {
          CheckoutSkeleton()
        }
      }

      8 -> {
        // Returns the built interaction instead of Unit; both arguments must be non-null Strings,
        // passed in p1 then p2 order, since a null fails the cast.
        return PaymentMethodInteraction.OpenAddCardVerificationFlow(p1 as String, p2 as String)
      }

      9 -> {
        // Same shape as branch 8 but builds the plain card verification interaction.
        return PaymentMethodInteraction.OpenCardVerificationFlow(p1 as String, p2 as String)
      }

      10 -> {
        // p1 is ignored; the result is the current value of the state's scrollState, returned as
        // the function result. A null or differently typed p2 fails the cast.
        return (p2 as CheckoutScaffoldState).scrollState.value
      }

      11 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // All arguments are fixed literals and remembered suppliers, so this branch always draws
          // the same button section with the same terms option.
          BookButtonSections(
            "Testknapp",
            false,
            "testplace",
            PaymentOptionImage.LocalIcon(Icons.PaymentMethods.card),
            remember { ChangeEmployeeDefaultsSupplier(8) },
            remember { ChangeEmployeeDefaultsSupplier(9) },
            TermsToUse.CHECKOUT_QLIRO_COF_SWISH,
          )
        }
      }

      12 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Hardcoded text, not a string resource, so it does not follow the app's localisation.
          Text(text = "Hello")
        }
      }

      13 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Branches 13, 15, 24 and the fallback draw the same back arrow with no tint.
          Icon(painter = painterResource(id = Icons.Arrows.back), contentDescription = null)
        }
      }

      14 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Uses R.string.gift_card, a different resource from R.string.profile_gift_card in
          // branch 1.
          Text(text = stringResource(R.string.gift_card))
        }
      }

      15 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Icon(
            painter = painterResource(id = Icons.Arrows.back),
            contentDescription = null,
          )
        }
      }

      16 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // The three skeleton boxes differ only in size: 18 by 144 dp here, 18 by 64 dp in branch
          // 17 and 16 by 64 dp in branch 18, all with the theme's skeleton fill.
          SkeletonBox(
            width = 18.dp,
            height = 144.dp,
            color = BokaTheme.colors.skeleton.fill,
          )
        }
      }

      17 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          SkeletonBox(
            width = 18.dp,
            height = 64.dp,
            color = BokaTheme.colors.skeleton.fill,
          )
        }
      }

      18 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          SkeletonBox(
            width =
            16.dp,
            height = 64.dp,
            color = BokaTheme.colors.skeleton.fill,
          )
        }
      }

      19 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Same primary colour as branch 5, but with the large body style instead of medium.
          Text(
            text      = stringResource(id = R.string.remove_service_and_addons_dialog_message),
            color     = BokaTheme.colors.text.primary,
            style     = BokaTheme.typography.body.large
          )
        }
      }

      20 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Both click handlers are remembered, so the dialog keeps the same handler objects
          // across recompositions.
          ConfirmRemoveMainServiceDialog(
            onYesClicked = remember { ChangeEmployeeDefaultsSupplier(19) },
            onNoClicked  = remember { ChangeEmployeeDefaultsSupplier(20) }
          )
        }
      }

      21 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Branches 21 and 22 share pickTimeImageModifier, so both images get the same modifier;
          // editing it changes both.
          Image(
                  painterResource(
                   Icons.Calendar.calendar,
                  ),
            contentDescription =
             null,
            modifier = pickTimeImageModifier,
          )
        }
      }

      22 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Image(
                  painter =
                   painterResource(
                     id = Icons.Shapes.circle,
                   ),
            contentDescription = null,
            modifier = pickTimeImageModifier,
          )
        }
      }

      23 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        render(p1, 1) {
          // As in branch 6, p2 is not read and 1 is passed as the flags.
          BookingDetailsSkeleton()
        }
      }

      24 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Icon(
            painter = painterResource(id = Icons.Arrows.back),
            contentDescription = null,
          )
        }
      }

      25 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Icon(
            painter = painterResource(id = Icons.Arrows.down),
            contentDescription = null,
          )
        }
      }

      26 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // TextAlign.Center centres lines within the text's own width, which wraps its content
          // unless the caller's layout stretches it.
          Text(
            text =
            stringResource(
              R.string.cancel_booking_overlay_description,
            ),
            modifier =
            Modifier.padding(top = BokaTheme.spacing.medium),
            style = BokaTheme.typography.body.large,
            color = BokaTheme.colors.text.tertiary,
            textAlign = TextAlign.Center,
          )
        }
      }

      27 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Icon(painter = painterResource(id = Icons.Ui.close), contentDescription = null)
        }
      }

      28 -> {
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          // Unlike the close and arrow icons, this one sets a tint, so it draws in the tertiary
          // text colour rather than the default content colour.
          Icon(
            painter = painterResource(id = Icons.Ui.edit),
            contentDescription = null,
            tint = BokaTheme.colors.text.tertiary,
          )
        }
      }

      else -> {
        // Reached for any index outside 0 to 28.
        val p1 = p1 as androidx.compose.runtime.Composer
        val p2 = p2 as Int
        render(p1, p2) {
          Icon(
            painter = painterResource(id = Icons.Arrows.back),
            contentDescription = null,
          )
        }
      }
    }
    // Only the composable branches reach here; branches 8, 9 and 10 return early with their value,
    // so callers of those get a non-Unit result.
    return Unit
  }

  // A composable lambda compiles to a (Composer, Int) function, so the content is run on the composer passed to invoke.
  @Suppress("UNCHECKED_CAST")
  private fun render(
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    content: @Composable () -> Unit,
  ) {
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
  }
}
