/*
 * Zero-argument click action that forwards one authored review to a one-argument callback and
 * returns Unit, with the mode deciding whether the callback gets the whole review or only its id.
 */
package se.soltador.app.screen.place.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.AuthoredReview;

public final class AuthoredReviewAction implements Function0 {

    public final int mode;

    public final Function1 callback;
    public final AuthoredReview review;

    public AuthoredReviewAction(Function1 callback, AuthoredReview review, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.review = review;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.review);
                return Unit.INSTANCE;
            // Any mode other than 0, such as 1 or 7, passes review.getId() in place of the review
            // object.
            default:
                this.callback.invoke(this.review.getId());
                return Unit.INSTANCE;
        }
    }
}
