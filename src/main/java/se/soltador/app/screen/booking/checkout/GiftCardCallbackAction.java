/*
 * Defers handing a single gift card to a one-argument callback. Each invoke passes the captured
 * card to callback and returns Unit, whatever the id.
 */
package se.soltador.app.screen.booking.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard;

public final class GiftCardCallbackAction implements Function0 {
    public final int id;
    public final Function1 callback;
    public final GiftCard card;

    public GiftCardCallbackAction(Function1 callback, GiftCard giftCard, int id) {
        this.id = id;
        this.callback = callback;
        this.card = giftCard;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The callback's own return value is dropped. The same card object is passed on
                // every invoke, so repeated calls repeat the callback's effect.
                this.callback.invoke(this.card);
                break;
            default:
                this.callback.invoke(this.card);
                break;
        }
        return Unit.INSTANCE;
    }
}
