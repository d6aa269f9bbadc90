/*
 * Holds the full argument list of one ExtraInfoDropDown call and replays it when invoked with a
 * Composer, so the drop-down can be redrawn with identical inputs and callback. The int given to
 * invoke is checked for null and otherwise ignored. The changed mask comes from the stored field
 * with bit 0 set, while the defaults mask passes through as it is.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.ExtraInfoDropDownKt;

public final class ExtraInfoDropDownComposable implements Function2 {
   public final String label;
   public final List options;
   public final String selectedOption;
   public final boolean error;
   public final boolean enabled;
   public final Function1 onOptionSelected;
   public final Modifier modifier;
   /**
    * A primitive float forwarded as it is, with no unit conversion here.
    */
   public final float width;
   public final TextStyle textStyle;
   public final String placeholder;
   public final String errorText;
   /**
    * A boxed Integer, so null can be stored and is forwarded unchanged.
    */
   public final Integer iconRes;
   public final int changed;
   public final int defaults;

   public ExtraInfoDropDownComposable(String label, List options, String selectedOption, boolean error, boolean enabled, Function1 onOptionSelected, Modifier modifier, float width, TextStyle textStyle, String placeholder, String errorText, Integer iconRes, int changed, int defaults) {
      this.label = label;
      this.options = options;
      this.selectedOption = selectedOption;
      this.error = error;
      this.enabled = enabled;
      this.onOptionSelected = onOptionSelected;
      this.modifier = modifier;
      this.width = width;
      this.textStyle = textStyle;
      this.placeholder = placeholder;
      this.errorText = errorText;
      this.iconRes = iconRes;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Twelve captured values precede the Composer, the changed flags and the defaults in the
      // forwarded call.
      ExtraInfoDropDownKt.ExtraInfoDropDown(this.label, this.options, this.selectedOption, this.error, this.enabled, this.onOptionSelected, this.modifier, this.width, this.textStyle, this.placeholder, this.errorText, this.iconRes, composer, changedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
