/*
 * Draws a single text line of a checkout service row from one CheckoutServiceSectionViewData, with
 * the variant choosing both the subtype the data is cast to and the field that is shown. Variants
 * 0 and 6 read a service paid with a bundle, 1 to 4 a bundle service, 5 an applied bundle, and 7,
 * 8 and the default a service paid with money. Every case first passes composer.r the low bit of
 * the incoming int and whether its two low bits differ from 2. Only when that returns true does it
 * build and draw the text with TextKt.b; otherwise it calls composer.G and draws nothing.
 */
package app.ui.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.j;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.retrofit.AbtComponentAdapter;
import se.soltador.app.prod.R;
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData;
import se.soltador.app.screen.booking.checkout.common.model.BundleServiceSectionViewData;
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData;
import se.soltador.design.theme.BokaTheme;

public final class ServiceTextLambda implements Function2 {
   /**
    * Must match the runtime subtype of data for the case it selects. Each case casts data without
    * a check, and a non-null value of another subtype throws ClassCastException.
    */
   public final int variant;
   public final CheckoutServiceSectionViewData data;

   public ServiceTextLambda(CheckoutServiceSectionViewData checkoutServiceSectionViewData, int i) {
      this.variant = i;
      this.data = checkoutServiceSectionViewData;
   }

   public final Object invoke(Object obj, Object obj2) {
      CheckoutServiceSectionViewData checkoutServiceSectionViewData = this.data;
      Composer composer = (Composer) obj;
      // The incoming int is kept because the condition in every case is built from it.
      int intValue = ((Number) obj2).intValue();
      switch (this.variant) {
         case 0:
            // Worked values: an int of 2 gives r the arguments 0 and false, and an int of 3 gives
            // 1 and true. Bits above the second do not enter the condition.
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               String name = ((BookingServiceSectionViewData.ServicePaidWithBundleViewData) checkoutServiceSectionViewData).name;
               TextOverflow.a.getClass();
               // The service name is drawn with the same trailing arguments as cases 2, 4, 6 and
               // 8, including TextOverflow.c.
               TextKt.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer, 0, 3120, 120830);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 1:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               String originalPrice = ((BundleServiceSectionViewData) checkoutServiceSectionViewData).originalPrice;
               TextDecoration.b_3.getClass();
               // The original price is drawn with TextDecoration.e, as in case 7, and a null
               // originalPrice is passed on as is.
               TextKt.b(originalPrice, null, 0L, 0L, null, null, null, 0L, TextDecoration.e, null, 0L, 0, false, 0, 0, null, null, composer, 100663296, 0, 130814);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 2:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               // Same drawing as case 0, but it reads the bundle's name.
               String name = ((BundleServiceSectionViewData) checkoutServiceSectionViewData).name;
               TextOverflow.a.getClass();
               TextKt.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer, 0, 3120, 120830);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 3:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               BundleServiceSectionViewData bundleServiceSectionViewData = (BundleServiceSectionViewData) checkoutServiceSectionViewData;
               String price = bundleServiceSectionViewData.price;
               long color;
               // The price takes the theme's discount color only when an original price is
               // present, and the primary color otherwise. Both colors are read from
               // BokaTheme.getColors for the current composer.
               if (bundleServiceSectionViewData.originalPrice != null) {
                  composer.O(542858597);
                  BokaTheme.INSTANCE.getClass();
                  color = BokaTheme.getColors(composer).semantic.discount;
                  composer.I();
               } else {
                  composer.O(542860963);
                  BokaTheme.INSTANCE.getClass();
                  color = BokaTheme.getColors(composer).semantic.primary;
                  composer.I();
               }
               // Case 3 and the default pass the chosen color as the third argument and set no
               // overflow.
               TextKt.b(price, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 4:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               Object[] formatArgs = new Object[2];
               BundleServiceSectionViewData bundleServiceSectionViewData = (BundleServiceSectionViewData) checkoutServiceSectionViewData;
               // validMonths is passed both as the quantity argument next to the plurals resource
               // and as the second format argument. For example, occurrences 5 and validMonths 12
               // give quantity 12 and the arguments (5, 12).
               int validMonths = bundleServiceSectionViewData.validMonths;
               formatArgs[0] = bundleServiceSectionViewData.occurrences;
               formatArgs[1] = Integer.valueOf(bundleServiceSectionViewData.validMonths);
               String description = StringResources_androidKt.a(R.plurals.checkout_bundle_description, validMonths, formatArgs, composer);
               TextOverflow.a.getClass();
               TextKt.b(description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer, 0, 3120, 120830);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 5:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               BookingServiceSectionViewData.AppliedBundleViewData appliedBundleViewData = (BookingServiceSectionViewData.AppliedBundleViewData) checkoutServiceSectionViewData;
               // j.a is called with "-" and the price even when the price is null, and the null
               // check below then drops that result.
               String discount = j.a("-", appliedBundleViewData.price);
               if (appliedBundleViewData.price == null) {
                  discount = null;
               }
               // A missing price therefore shows a lone "-" instead of a value.
               TextKt.b(discount == null ? "-" : discount, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 6:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               Object[] formatArgs = new Object[2];
               BookingServiceSectionViewData.ServicePaidWithBundleViewData servicePaidWithBundleViewData = (BookingServiceSectionViewData.ServicePaidWithBundleViewData) checkoutServiceSectionViewData;
               // usage comes first and maxUsages second, so the resource's placeholders receive
               // them in that order.
               formatArgs[0] = servicePaidWithBundleViewData.usage;
               formatArgs[1] = servicePaidWithBundleViewData.maxUsages;
               String occurrences = StringResources_androidKt.c(R.string.checkout_bundled_service_occurrences, formatArgs, composer);
               TextOverflow.a.getClass();
               TextKt.b(occurrences, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer, 0, 3120, 120830);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 7:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               // Same drawing as case 1, but for a service paid with money.
               String originalPrice = ((BookingServiceSectionViewData.ServicePaidWithMoneyViewData) checkoutServiceSectionViewData).originalPrice;
               TextDecoration.b_3.getClass();
               TextKt.b(originalPrice, null, 0L, 0L, null, null, null, 0L, TextDecoration.e, null, 0L, 0, false, 0, 0, null, null, composer, 100663296, 0, 130814);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         case 8:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               String name = ((BookingServiceSectionViewData.ServicePaidWithMoneyViewData) checkoutServiceSectionViewData).name;
               TextOverflow.a.getClass();
               TextKt.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer, 0, 3120, 120830);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
         default:
            if (composer.r(intValue & 1, (intValue & 3) != 2)) {
               BookingServiceSectionViewData.ServicePaidWithMoneyViewData servicePaidWithMoneyViewData = (BookingServiceSectionViewData.ServicePaidWithMoneyViewData) checkoutServiceSectionViewData;
               String price = servicePaidWithMoneyViewData.price;
               // Without a price, the checkout_varying_price string is fetched through
               // AbtComponentAdapter.stringResourceAt instead; a price that is present is shown as
               // is.
               if (price == null) {
                  price = AbtComponentAdapter.stringResourceAt(composer, 239967180, R.string.checkout_varying_price, composer);
               } else {
                  composer.O(239966622);
                  composer.I();
               }
               long color;
               // The color rule matches case 3: discount when originalPrice is non-null, primary
               // otherwise, whether or not price was null.
               if (servicePaidWithMoneyViewData.originalPrice != null) {
                  composer.O(239972838);
                  BokaTheme.INSTANCE.getClass();
                  color = BokaTheme.getColors(composer).semantic.discount;
                  composer.I();
               } else {
                  composer.O(239975204);
                  BokaTheme.INSTANCE.getClass();
                  color = BokaTheme.getColors(composer).semantic.primary;
                  composer.I();
               }
               TextKt.b(price, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            } else {
               composer.G();
            }
            return Unit.INSTANCE;
      }
   }
}
