/*
 * Shows one of three confirmation dialogs, all receiving the flags, the Composer, a name and
 * confirm and dismiss callbacks, in that order. The first constructor takes classId from its last
 * argument, where 0 means gift card deletion and 1 means card deletion. The second constructor
 * fixes classId at 2, which selects the add-favorite dialog.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.cards.v3.overview.ConfirmCardDeletionDialogKt;
import se.soltador.app.screen.place.details.ui.AddFavoriteDialogKt;

public final class GiftCardDialogContent implements Function2 {
    public final int classId;
    public final String name;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * The last argument becomes classId and the one before it becomes changed. Passing 2 here
     * selects the add-favorite dialog just as the other constructor does.
     */
    public GiftCardDialogContent(String str, Function0 function0, Function0 function02, int i, int i2) {
        this.classId = i2;
        this.name = str;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.changed = i;
    }

    /**
     * This constructor takes the callbacks before the name, the reverse of the first constructor's
     * order.
     */
    public GiftCardDialogContent(Function0 function0, Function0 function02, String str, int i) {
        this.classId = 2;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.name = str;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The default branch serves classId 2 and any value other than 0 or 1.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // On every call the flags are rebuilt from the stored changed value with the
                // lowest bit set, for example 4 becomes 5. They are passed before the Composer.
                ConfirmDeleteGiftCardDialogKt.ConfirmDeleteGiftCardDialog(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.name, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ConfirmCardDeletionDialogKt.ConfirmCardDeletionDialog(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer2, this.name, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AddFavoriteDialogKt.AddFavoriteDialog(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer3, this.name, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
        }
    }
}
