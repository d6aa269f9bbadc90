/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an int, so one class can rerun either the booking terms section (variant 0) or the
 * calendar date header (variant 1). Each constructor fixes the variant and fills the shared slots
 * with its own argument types. invoke casts the slots back by variant, so a constructor's slot
 * layout and the case that reads it must stay in step.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.time.DayOfWeek;
import java.time.Month;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.landing.components.EmployeeBookingTermsSectionKt;
import se.soltador.design.mp.components.calendar.CalendarDateHeaderKt;

public final class CalendarTermsLambda implements Function2 {
   public final int variant;
   // Changed flags for the terms section, day of month for the date header
   public final int number;
   public final Object firstValue;
   public final boolean firstFlag;
   public final Object secondValue;
   public final boolean secondFlag;
   public final Modifier modifier;

   /**
    * Variant 1 stores the day of week and the month in the two object slots. The changed parameter
    * is not stored here, because number is taken by the day of month.
    */
   public CalendarTermsLambda(DayOfWeek dayOfWeek, int dayOfMonth, Month month, boolean z, boolean z2, Modifier modifier, int changed) {
      this.variant = 1;
      this.firstValue = dayOfWeek;
      this.number = dayOfMonth;
      this.secondValue = month;
      this.firstFlag = z;
      this.secondFlag = z2;
      this.modifier = modifier;
   }

   public CalendarTermsLambda(boolean z, boolean z2, Function1 function1, Function0 function0, Modifier modifier, int changed) {
      this.variant = 0;
      this.firstFlag = z;
      this.secondFlag = z2;
      this.firstValue = function1;
      this.secondValue = function0;
      this.modifier = modifier;
      this.number = changed;
   }

   public final Object invoke(Object obj, Object obj2) {
      Object firstValue = this.firstValue;
      int variant = this.variant;
      Object secondValue = this.secondValue;
      Modifier modifier = this.modifier;
      switch (variant) {
         case 0: {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // Sets the lowest bit of the stored flags before updateChangedFlags; for example, a
            // stored 4 becomes 5.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
            EmployeeBookingTermsSectionKt.BookingTermsSection(this.firstFlag, this.secondFlag, (Function1) firstValue, (Function0) secondValue, modifier, composer, updatedChanged);
            return Unit.INSTANCE;
         }
         default: {
            DayOfWeek dayOfWeek = (DayOfWeek) firstValue;
            Month month = (Month) secondValue;
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // The flags are built from 1 alone, since number holds the day of month in this
            // variant, not flags.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
            CalendarDateHeaderKt.DateHeader(dayOfWeek, this.number, month, this.firstFlag, this.secondFlag, this.modifier, composer, updatedChanged);
            return Unit.INSTANCE;
         }
      }
   }
}
