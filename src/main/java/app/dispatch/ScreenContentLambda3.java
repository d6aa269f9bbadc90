/*
 * Calls one of fifteen composables again, using four untyped argument slots plus a changed mask
 * and a defaults mask. kind picks the target in invoke: kinds 0 to 13 are matched, and any other
 * value calls AddressCard. Each branch casts first to fourth to its target's parameter types and
 * passes them in its own order, so the constructor used and the kind must agree on which slot
 * holds which value. Every branch sets bit 0 of changed, normalizes it with updateChangedFlags,
 * passes defaults unchanged and returns Unit.
 */
package app.dispatch;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.AppLocation;
import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.common.ui.composeui.banner.BannerKt;
import se.soltador.app.common.ui.composeui.homecategory.HomeCategoryKt;
import se.soltador.app.feature.search.shared.SearchFilterSheetKt;
import se.soltador.app.feature.search.shared.ui.SearchSectionHeaderKt;
import se.soltador.app.feature.search.shared.ui.SerpTagsKt;
import se.soltador.app.manager.amplitude.BannerCTA;
import se.soltador.app.manager.analytics.AnalyticsManager;
import se.soltador.app.screen.account.myaccount.profile.MyAccountSettingsScreenKt;
import se.soltador.app.screen.allcategories.AllCategoriesScreenKt;
import se.soltador.app.screen.allcategories.AllCategoriesUiState;
import se.soltador.app.screen.booking.checkout.bookingTerms.BookingTermsScreenKt;
import se.soltador.app.screen.booking.checkout.klarna.KlarnaPaymentScreenKt;
import se.soltador.app.screen.booking.checkout.klarna.KlarnaPaymentViewModel;
import se.soltador.app.screen.booking.checkout.landing.components.EmployeeLabelKt;
import se.soltador.app.screen.booking.checkout.landing.components.MerchantInfoBoxKt;
import se.soltador.app.screen.favorites.FavoriteSortModeSheetKt;
import se.soltador.app.screen.favorites.FavoritesSortMode;
import se.soltador.app.screen.place.details.ui.AddressCardKt;
import se.soltador.design.components.EmptyStateKt;
import se.soltador.design.components.modal.DialogKt;

public final class ScreenContentLambda3 implements Function2 {
    /**
     * Values 0 to 13 name a target; anything else, such as 14, goes to AddressCard.
     */
    public final int kind;
    /**
     * In most branches first is a String; third holds the Modifier in kinds 0, 2, 3, 4, 6, 7, 8,
     * 13 and the default.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int defaults;

    /**
     * General form: slots are stored in parameter order, and the caller supplies kind.
     */
    public ScreenContentLambda3(Object first, Object second, Object third, Object fourth, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    // The flag only selects this overload, which takes the third and fourth values in swapped order.
    public ScreenContentLambda3(Object first, Object second, Object fourth, Object third, int changed, int defaults, int kind, boolean swapped) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        // For arguments a, b, c, d, this stores c in fourth and d in third, the reverse of the
        // general constructor.
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 6 for SearchSectionHeader, which takes first, third, fourth and second in that
     * order: a String, the Modifier, an Integer and a String.
     */
    public ScreenContentLambda3(String first, Modifier third, Integer fourth, String second, int changed, int defaults) {
        this.kind = 6;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The caller supplies kind. This form fits branches with a String in first, a Modifier in
     * third and a Function in fourth, such as kinds 7 and 8, where second is an Integer or a
     * PaddingValues.
     */
    public ScreenContentLambda3(String first, Modifier third, Object second, Function fourth, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Restarts the composable selected by kind with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and dropped in every branch, so a null there throws
        // before the target is called.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // EmptyState takes the slots in order: two Strings, the Modifier and a Function2.
                EmptyStateKt.EmptyState((String) this.first, (String) this.second, (Modifier) this.third, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                // Dialog receives fourth before third; both are cast to Function2, so the slot
                // each lambda sits in decides its position in the call.
                DialogKt.Dialog((String) this.first, (Function0) this.second, (Function2) this.fourth, (Function2) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // fourth, a TextStyle, is passed before the Modifier in third.
                EmployeeLabelKt.EmployeeLabel((String) this.first, (String) this.second, (TextStyle) this.fourth, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                MerchantInfoBoxKt.MerchantInfoBox((String) this.first, (String) this.second, (Modifier) this.third, (Alignment.Vertical) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                // The same swap as EmployeeLabel: the Arrangement.Horizontal in fourth comes
                // before the Modifier.
                BannerKt.BannerCta((BannerCTA) this.first, (Function0) this.second, (Arrangement.Horizontal) this.fourth, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                // Here third is a Function0 and fourth a SheetState, passed in slot order; kind 9
                // uses the same layout.
                SearchFilterSheetKt.SearchFilterSheet((Map) this.first, (Function1) this.second, (Function0) this.third, (SheetState) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                // The slot order first, third, fourth, second matches the kind-6 constructor, so a
                // call to that constructor lists its arguments in this same order.
                SearchSectionHeaderKt.SearchSectionHeader((String) this.first, (Modifier) this.third, (Integer) this.fourth, (String) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                // second is cast to Integer here rather than String, and fourth to Function0.
                SerpTagsKt.SerpTags((String) this.first, (Modifier) this.third, (Integer) this.second, (Function0) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                // fourth must be a ComposableLambdaImpl, a narrower cast than the Function2 of
                // kind 0.
                MyAccountSettingsScreenKt.SettingsSection((String) this.first, (Modifier) this.third, (PaddingValues) this.second, (ComposableLambdaImpl) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                AllCategoriesScreenKt.AllCategoriesScreen((AllCategoriesUiState) this.first, (Function1) this.second, (Function0) this.third, (SheetState) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                // fourth is an AnalyticsManager, passed after two Strings and the Function0 in
                // third.
                BookingTermsScreenKt.BookingTermsScreen((String) this.first, (String) this.second, (Function0) this.third, (AnalyticsManager) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                // third is a Function1 and fourth the KlarnaPaymentViewModel.
                KlarnaPaymentScreenKt.KlarnaPaymentScreen((String) this.first, (Function0) this.second, (Function1) this.third, (KlarnaPaymentViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                // Unlike kinds 5 and 9, the SheetState sits in third and the Function0 in fourth.
                FavoriteSortModeSheetKt.FavoriteSortModeSheet((FavoritesSortMode) this.first, (Function1) this.second, (SheetState) this.third, (Function0) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                // fourth, a Function1, is passed before the Modifier in third.
                HomeCategoryKt.HomeCategoryList((String) this.first, (List) this.second, (Function1) this.fourth, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Reached for kind 14 and any value outside 0 to 13. first holds a PartialAddress
                // and second an AppLocation, and fourth is passed before third.
                AddressCardKt.AddressCard((PartialAddress) this.first, (AppLocation) this.second, (Function1) this.fourth, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
