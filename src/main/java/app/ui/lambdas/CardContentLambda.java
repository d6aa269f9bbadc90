/*
 * Defers one of eight composable calls until it is invoked with a Composer as its first argument;
 * the second argument is ignored. Each constructor fills the same nine generic fields, and
 * caseIndex decides how invoke casts them, so a field's name does not tell what it holds: padding
 * may hold a subtitle string, and text may hold a waitlist item. Four constructors fix the index
 * (0, 1, 6 and 7), and two take it from the caller. Every branch ORs 1 into changedBits, passes
 * the result through updateChangedFlags and hands flags on unchanged.
 */
package app.ui.lambdas;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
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

import se.soltador.app.common.ui.composeui.banner.BannerKt;
import se.soltador.app.manager.amplitude.BannerData;
import se.soltador.app.screen.account.myaccount.profile.MyAccountAvatarCardKt;
import se.soltador.app.screen.booking.checkout.components.ProductInfoViewKt;
import se.soltador.app.screen.booking.checkout.landing.components.ProfileInfoSummaryBoxKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistCardKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem;
import se.soltador.design.components.modal.ModalViewKt;
import se.soltador.design.mp.components.EmptyStateKt;

public final class CardContentLambda implements Function2 {
    // Selects which composable is rendered
    public final int caseIndex;
    /**
     * These are generic slots whose cast type is decided per branch in invoke, so the same field
     * holds a String, a BannerData or a WaitlistViewItem depending on caseIndex.
     */
    public final Object text;
    public final Object padding;
    public final Object subtitle;
    public final Modifier modifier;
    public final Object action;
    public final Object extra;
    /**
     * The caller's changed mask; each branch sends it as updateChangedFlags(changedBits | 1).
     */
    public final int changedBits;
    /**
     * The default mask, passed through unchanged as each callee's last argument.
     */
    public final int flags;
    /**
     * The index comes from the caller, who must pick one whose branch casts match what was stored
     * here. With 5, text is read as a WaitlistViewItem and padding, subtitle, action and extra as
     * Function1. With 3, text is read as BannerData, padding as Function0, subtitle as
     * PaddingValuesImpl, action as Arrangement.Vertical and extra as ComposableLambdaImpl. A
     * mismatch throws ClassCastException on invoke.
     */
    public CardContentLambda(Object waitlistEntry, Function padding, Object subtitle, Modifier modifier, Object action, Function extra, int changedBits, int flags, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.text = waitlistEntry;
        this.padding = padding;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.action = action;
        this.extra = extra;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Fixes index 0; the ScrollState is kept in the subtitle field and read back from it in the
     * ModalContainer branch.
     */
    public CardContentLambda(String text, Modifier modifier, PaddingValues padding, ScrollState scrollState, Function3 action, Function3 extra, int changedBits, int flags) {
        super();
        this.caseIndex = 0;
        this.text = text;
        this.modifier = modifier;
        this.padding = padding;
        this.subtitle = scrollState;
        this.action = action;
        this.extra = extra;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Fixes index 1: description goes to subtitle, actionLabel to action and extraContent to
     * extra, which is the order in which ProductInfoRow reads them.
     */
    public CardContentLambda(String title, Modifier modifier, String description, String actionLabel, String extraContent, PaddingValues padding, int changedBits, int flags) {
        super();
        this.caseIndex = 1;
        this.text = title;
        this.modifier = modifier;
        this.subtitle = description;
        this.action = actionLabel;
        this.extra = extraContent;
        this.padding = padding;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Fixes index 6; action and extra hold Function2 values, which the EmptyStateContent branch
     * reads back as such.
     */
    public CardContentLambda(String title, String description, Modifier modifier, PaddingValues padding, Function2 action, Function2 extra, int changedBits, int flags) {
        super();
        this.caseIndex = 6;
        this.text = title;
        this.subtitle = description;
        this.modifier = modifier;
        this.padding = padding;
        this.action = action;
        this.extra = extra;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * The index comes from the caller, and the fields shift: subtitle is stored in padding,
     * actionLabel in subtitle, leadingContent in action and action in extra. With 2, all five are
     * read as Strings; with 4, the first three are read as Strings and action and extra as
     * Function0, so leadingContent must then be a Function0.
     */
    public CardContentLambda(String title, String subtitle, String actionLabel, Object leadingContent, Object action, Modifier modifier, int changedBits, int flags, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.text = title;
        this.padding = subtitle;
        this.subtitle = actionLabel;
        this.action = leadingContent;
        this.extra = action;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Fixes index 7, which has no case label, so invoke reaches the default branch and calls
     * EmptyStateWithCustomImage with extra read as a List.
     */
    public CardContentLambda(String text, String subtitle, Function2 action, List extra, Modifier modifier, PaddingValues padding, int changedBits, int flags) {
        super();
        this.caseIndex = 7;
        this.text = text;
        this.subtitle = subtitle;
        this.action = action;
        this.extra = extra;
        this.modifier = modifier;
        this.padding = padding;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The index fixed at construction drives every cast below; a branch that reads a field the
        // chosen constructor filled with another type throws ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                ModalViewKt.ModalContainer((String) this.text, (Modifier) this.modifier,
                        (PaddingValues) this.padding, (ScrollState) this.subtitle,
                        (Function3) this.action, (Function3) this.extra, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 1: {
                ProductInfoViewKt.ProductInfoRow((String) this.text, (Modifier) this.modifier,
                        (String) this.subtitle, (String) this.action, (String) this.extra,
                        (PaddingValues) this.padding, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 2: {
                ProfileInfoSummaryBoxKt.ProfileInfoSummaryBox((String) this.text,
                        (String) this.padding, (String) this.subtitle, (String) this.action,
                        (String) this.extra, (Modifier) this.modifier, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 3: {
                BannerKt.BannerLayout((BannerData) this.text, (Function0) this.padding,
                        (PaddingValuesImpl) this.subtitle, (Modifier) this.modifier,
                        (Arrangement.Vertical) this.action, (ComposableLambdaImpl) this.extra, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 4: {
                MyAccountAvatarCardKt.MyAccountAvatarCard((String) this.text,
                        (String) this.padding, (String) this.subtitle,
                        (Function0) this.action, (Function0) this.extra, (Modifier) this.modifier,
                        (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 5: {
                WaitlistCardKt.WaitlistCard((WaitlistViewItem) this.text,
                        (Function1) this.padding, (Function1) this.subtitle,
                        (Modifier) this.modifier, (Function1) this.action, (Function1) this.extra,
                        (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 6: {
                EmptyStateKt.EmptyStateContent((String) this.text, (String) this.subtitle,
                        (Modifier) this.modifier, (PaddingValues) this.padding,
                        (Function2) this.action, (Function2) this.extra, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            // Only index 7 is set for this branch by a fixed constructor, but any index outside 0
            // to 6 also lands here.
            default: {
                EmptyStateKt.EmptyStateWithCustomImage((String) this.text, (String) this.subtitle,
                        (Function2) this.action, (List) this.extra, (Modifier) this.modifier,
                        (PaddingValues) this.padding, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1),
                        this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
