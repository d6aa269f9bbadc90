/*
 * Restart body for composables: invoke receives the Composer in o and calls one composable chosen
 * by a, passing the two captured objects d and c and a flag value derived from b. Constructors set
 * a, d, c and b once, and the first fixes a at 1 for a pager item. Most branches pass
 * updateChangedFlags(b | 1), while some use b as an index or a trailing argument instead, so what
 * b means depends on a.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.compose.clustering.ClusteringKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.app.common.model.BookingStatus;
import se.soltador.app.common.ui.composeui.ReviewCardKt;
import se.soltador.app.component.OnDestinationChangedKt;
import se.soltador.app.retrofit.api.bundles.BundleState;
import se.soltador.app.screen.account.myaccount.bundles.components.BundleLabelKt;
import se.soltador.app.screen.account.myaccount.profile.AccountDeletionDialogKt;
import se.soltador.app.screen.account.myaccount.profile.AccountDeletionViewModel;
import se.soltador.app.screen.booking.checkout.BookingActionColumnKt;
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData;
import se.soltador.app.screen.booking.checkout.components.CheckoutServiceSectionViewKt;
import se.soltador.app.screen.booking.checkout.landing.components.EmployeeTermsDialogKt;
import se.soltador.app.screen.bookings.mybookings.components.BookingStatusLabelKt;
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagScreenKt;
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagViewModel;
import se.soltador.app.screen.home.SistaMinutenPromoTooltipKt;
import se.soltador.app.screen.nps.NPSScreenKt;
import se.soltador.design.components.modal.DialogKt;
import se.soltador.design.components.modal.ModalViewKt;
import se.soltador.design.model.RatingInfo;
import se.soltador.design.mp.components.rating.MPRatingScoreKt;

// Recomposes one of several composables, selected by a, with the captured d, c and b.
public final class m_2 implements Function2 {
    /**
     * Branch selector; values 0 to 18 pick the named cases and any other value falls through to
     * OnDestinationChanged.
     */
    public final int a;
    /**
     * First captured argument, cast per branch: a Transition, a provider, a list, a view model and
     * so on.
     */
    public final Object d;
    /**
     * Usually the changed-flags bits handed to updateChangedFlags; in case 1 it is the item index,
     * and in cases 9 and 15 it is passed unchanged as the last argument.
     */
    public final int b;
    /**
     * Second captured argument, often a Modifier or a callback.
     */
    public final Object c;

    /**
     * Pager item constructor: a is fixed at 1, the index lands in b and the key in c; the trailing
     * int is not stored.
     */
    public m_2(final PagerLazyLayoutItemProvider provider, final int index, final Object key, final int ignored) {
        this.a = 1;
        this.d = provider;
        this.b = index;
        this.c = key;
    }

    /**
     * General constructor: the variant goes to a and the flags to b, with first in d and second in
     * c.
     */
    public m_2(final Object first, final Object second, final int flags, final int variant) {
        this.a = variant;
        this.d = first;
        this.c = second;
        this.b = flags;
    }

    /**
     * Same layout as the general constructor with c typed as a Modifier; the int after it is not
     * stored, only flags and variant are.
     */
    public m_2(final Object first, final Modifier modifier, final int ignored, final int flags, final int variant) {
        this.a = variant;
        this.d = first;
        this.c = modifier;
        this.b = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.a) {
            case 0: {
                ((Transition) this.d).a(this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((PagerLazyLayoutItemProvider) this.d).Item(this.b, this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                // Cases 2 and 3 differ only in passing a single ProvidedValue or an array of them.
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue<?>) this.d, (Function2<? super Composer, ? super Integer, Unit>) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue<?>[]) this.d, (Function2<? super Composer, ? super Integer, Unit>) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                ((ComposableLambdaImpl) this.d).invoke(this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b) | 0x1);
                return Unit.INSTANCE;
            }
            case 5: {
                ClusteringKt.Clustering((Collection) this.d, (ClusterManager) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 6: {
                DialogKt.ModalDialogNoTitle((Function0) this.d, (ComposableLambdaImpl) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                ModalViewKt.ModalView((Modifier) this.d, (Function3) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                BundleLabelKt.BundleLabel((BundleState) this.d, (Modifier) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 9: {
                // b goes in as a separate trailing argument after updateChangedFlags(1), the same
                // pattern as case 15.
                CheckoutServiceSectionViewKt.CheckoutServiceSectionView((CheckoutServiceSectionViewData) this.d, (Modifier) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(1), this.b);
                return Unit.INSTANCE;
            }
            case 10: {
                EmployeeTermsDialogKt.EmployeeTermsDialog((String) this.d, (Function0<Unit>) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 11: {
                BookingStatusLabelKt.BookingStatusLabel((BookingStatus) this.d, (Modifier) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 12: {
                MPRatingScoreKt.MPRatingScore((RatingInfo) this.d, (Modifier) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 13: {
                ReviewCardKt.ReviewCardAction((BoxScope) this.d, (Function0<Unit>) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 14: {
                AccountDeletionDialogKt.AccountDeletionDialog((AccountDeletionViewModel) this.d, (Function0<Unit>) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 15: {
                BookingActionColumnKt.BookingActionColumn((List) this.d, (Modifier) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(1), this.b);
                return Unit.INSTANCE;
            }
            case 16: {
                DeveloperSettingsFeatureFlagScreenKt.DeveloperSettingsFeatureFlagScreen((Function0) this.d, (DeveloperSettingsFeatureFlagViewModel) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            case 17: {
                // Argument order differs here: the flag value comes first, then the Composer, with
                // c as the Modifier and d as the callback.
                SistaMinutenPromoTooltipKt.SistaMinutenPromoTooltip(RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1), (Composer) o, (Modifier) this.c, (Function0<Unit>) this.d);
                return Unit.INSTANCE;
            }
            case 18: {
                NPSScreenKt.NPSScoreSelector((Integer) this.d, (Function1<? super Integer, Unit>) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every a outside 0 to 18, negative values included.
                OnDestinationChangedKt.OnDestinationChanged((NavHostController) this.d, (Function1) this.c, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.b | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
