/*
 * Composable lambda that repeats one of four calls with values captured at construction, chosen by
 * mode. Mode 0 calls SearchSortModeSheetKt.SortModeSheet, mode 1
 * BundleDetailsScreenKt.BundleBookingSummary, mode 2 BasePlaceScreenItemCardKt.actionCard, and any
 * other mode PlaceInfoItemKt.PlaceHeader. Seven Object fields plus onClick carry each call's
 * arguments, so a field holds a different type per mode. The three constructors fill the fields in
 * the layout that the matching branch of invoke() casts back.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.app.common.model.MyBookingsPaymentMethod;
import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.common.model.SortMode;
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsScreenKt;
import se.soltador.app.screen.place.details.ui.BasePlaceScreenItemCardKt;
import se.soltador.app.screen.place.details.ui.PlaceInfoItemKt;
import se.soltador.design.model.RatingInfo;

public final class SearchSectionLambda implements Function2 {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Function0 onClick;
    public final Object quaternary;
    public final Object details;
    public final Object modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * General constructor whose details parameter is a kotlin.Function; this suits modes 0 and 2,
     * whose branches cast details to a function type. The mode argument decides which branch
     * invoke() takes.
     */
    public SearchSectionLambda(Object primary, Object secondary, Object tertiary, Function0 onClick, Object quaternary, Function details, Object modifier, int changed, int defaults, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.onClick = onClick;
        this.quaternary = quaternary;
        this.details = details;
        this.modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Sets mode 3, which falls to the default branch. The rating goes into details and the second
     * callback into quaternary, matching the PlaceHeader argument order in invoke().
     */
    public SearchSectionLambda(String str, PartialAddress partialAddress, String str2, RatingInfo ratingInfo, Function0 function0, Function0 function02, Modifier modifier, int changed, int defaults) {
        this.mode = 3;
        this.primary = str;
        this.secondary = partialAddress;
        this.tertiary = str2;
        this.details = ratingInfo;
        this.onClick = function0;
        this.quaternary = function02;
        this.modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Sets mode 1. The two ints are stored in $$changed and $$default but are forwarded as
     * ordinary BundleBookingSummary arguments, not as Compose flags.
     */
    public SearchSectionLambda(String str, int first, int second, String str2, String str3, String str4, MyBookingsPaymentMethod myBookingsPaymentMethod, Function0 function0, Modifier modifier, int flags) {
        this.mode = 1;
        this.primary = str;
        this.$$changed = first;
        this.$$default = second;
        this.secondary = str2;
        this.tertiary = str3;
        this.quaternary = str4;
        this.details = myBookingsPaymentMethod;
        this.onClick = function0;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Flags are rebuilt from the captured $$changed with its lowest bit set, and
                // $$default is passed on unchanged as the default-arguments mask.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SearchSortModeSheetKt.SortModeSheet((List) this.primary, (SortMode) this.secondary, (Function1) this.tertiary, this.onClick, (Function0) this.quaternary, (Function0) this.details, (SheetState) this.modifier, composer2, changed, this.$$default);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Because $$changed here holds a summary argument, the flags are built from the
                // constant 1 instead.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                BundleDetailsScreenKt.BundleBookingSummary((String) this.primary, this.$$changed, this.$$default, (String) this.secondary, (String) this.tertiary, (String) this.quaternary, (MyBookingsPaymentMethod) this.details, this.onClick, (Modifier) this.modifier, composer3, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BasePlaceScreenItemCardKt.actionCard((Function3) this.primary, (ComposableLambdaImpl) this.secondary, (String) this.tertiary, this.onClick, (Modifier) this.quaternary, (Function2) this.details, (Function2) this.modifier, composer4, changed3, this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Mode 3 and any unlisted mode end here. The casts throw ClassCastException if the
                // fields hold another mode's layout.
                PlaceInfoItemKt.PlaceHeader((String) this.primary, (PartialAddress) this.secondary, (String) this.tertiary, (RatingInfo) this.details, this.onClick, (Function0) this.quaternary, (Modifier) this.modifier, composer5, changed4, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
