/*
 * A Function0 that passes its stored coroutine scope and a new
 * EditReviewDialogKt$EditReviewDialog$1$1$1$1 to BuildersKt.c, then returns Unit. That object is
 * built from the sheet state and the dismiss callback.
 */
package se.soltador.app.screen.bookings.bookingdetails.dialog;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class HideSheetAction implements Function0 {

    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0<Unit> onDismiss;

    public HideSheetAction(SheetState sheetState, Function0<Unit> onDismiss, CoroutineScope scope) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new block object, and nothing is cached between calls.
        BuildersKt.c(this.scope, null, null, new EditReviewDialogKt$EditReviewDialog$1$1$1$1(this.sheetState, this.onDismiss, null), 3);
        return Unit.INSTANCE;
    }
}
