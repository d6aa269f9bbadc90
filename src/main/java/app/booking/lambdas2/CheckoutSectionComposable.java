/*
 * Bundles three different composable calls behind one Function2: the constructor that is chosen
 * fixes variant and fills a shared set of untyped fields. invoke then casts those fields back
 * according to variant before rendering the checkout extra-info section, the checkout profile
 * section or a my-account setting item. Because the fields are shared, their meaning depends on
 * variant, and the casts in invoke succeed only for the layout that the matching constructor
 * wrote.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.profile.MyAccountSettingsScreenKt;
import se.soltador.app.screen.booking.checkout.CheckoutMyAccountAction;
import se.soltador.app.screen.booking.checkout.common.model.FormFields;
import se.soltador.app.screen.booking.checkout.components.CheckoutExtraInfoSectionKt;
import se.soltador.app.screen.booking.checkout.components.CheckoutProfileSectionKt;
import se.soltador.design.mp.components.avatar.AvatarPersonSectionData;

public final class CheckoutSectionComposable implements Function2 {
   // Selects which composable invoke() renders: 0 extra info, 1 profile, 2 account setting item.
   public final int variant;
   /**
    * The slots are reused per variant: first holds FormFields, avatar data or the first string,
    * second holds the field-change callback, the account action or the second string, and third
    * holds a Modifier or the Function1 callback.
    */
   public final Object first;
   public final Object second;
   public final boolean flag;
   public final Object third;
   /**
    * The changed mask for variants 0 and 1, but a plain value argument for variant 2, where invoke
    * never treats it as a mask.
    */
   public final int number;

   public CheckoutSectionComposable(FormFields formFields, Function2 onFieldChange, boolean flag, Modifier modifier, int changed) {
      this.variant = 0;
      this.first = formFields;
      this.second = onFieldChange;
      this.flag = flag;
      this.third = modifier;
      this.number = changed;
   }

   /**
    * Variant 2 keeps number as a value for MyAccountSettingItem, not as a flags mask, and reuses
    * first and second for the two strings.
    */
   public CheckoutSectionComposable(boolean flag, String firstText, int number, String secondText, Function1 callback, int defaults) {
      this.variant = 2;
      this.flag = flag;
      this.first = firstText;
      this.number = number;
      this.second = secondText;
      this.third = callback;
   }

   public CheckoutSectionComposable(AvatarPersonSectionData avatarData, boolean flag, CheckoutMyAccountAction action, Modifier modifier, int changed) {
      this.variant = 1;
      this.first = avatarData;
      this.flag = flag;
      this.second = action;
      this.third = modifier;
      this.number = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch(this.variant) {
      case 0:
         FormFields formFields = (FormFields)this.first;
         Function2 onFieldChange = (Function2)this.second;
         Modifier extraInfoModifier = (Modifier)this.third;
         Composer extraInfoComposer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         // Bit 0 is set on the stored mask before normalising, and the profile branch below does
         // the same.
         int extraInfoChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
         CheckoutExtraInfoSectionKt.CheckoutExtraInfoSection(formFields, onFieldChange, this.flag, extraInfoModifier, extraInfoComposer, extraInfoChanged);
         return Unit.INSTANCE;
      case 1:
         AvatarPersonSectionData avatarData = (AvatarPersonSectionData)this.first;
         CheckoutMyAccountAction action = (CheckoutMyAccountAction)this.second;
         Modifier profileModifier = (Modifier)this.third;
         Composer profileComposer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         CheckoutProfileSectionKt.CheckoutProfileSection(avatarData, this.flag, action, profileModifier, profileComposer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
         return Unit.INSTANCE;
      // Reached only by variant 2, since the constructors assign no other value.
      default:
         boolean flag = this.flag;
         String firstText = (String)this.first;
         int number = this.number;
         String secondText = (String)this.second;
         Function1 callback = (Function1)this.third;
         Composer settingComposer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         // Passes the constant 1 rather than a stored mask, because number is this item's value
         // argument.
         int settingChanged = RecomposeScopeImplKt.updateChangedFlags(1);
         MyAccountSettingsScreenKt.MyAccountSettingItem(flag, firstText, number, secondText, callback, settingComposer, settingChanged);
         return Unit.INSTANCE;
      }
   }
}
