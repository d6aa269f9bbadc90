/*
 * Replays one of three card composables with a stored card index, action, modifier and flag word,
 * chosen by kind. Kinds 0 and 1 call BookingReviewCard and ReviewStars with the action as a
 * Function1, and any other kind calls SameLocationMapSearchResultCard with it as a Function0. The
 * targets take their arguments in different orders, so each branch arranges the same fields
 * differently.
 */
package app.composables.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingReviewCardKt;
import se.soltador.app.screen.mapresult.components.SameLocationMapSearchResultCardKt;

public final class CardContentLambda implements Function2 {
	public final int kind;
	public final int cardIndex;
	/**
	 * Stored with the general Function type and cast per branch in invoke. An action of the wrong
	 * arity for its kind throws ClassCastException at invoke time, not at construction.
	 */
	public final Function action;
	public final Modifier modifier;
	public final int changedFlags;

	public CardContentLambda(
			int cardIndex,
			Function action,
			Modifier modifier,
			int changedFlags,
			int kind
	) {
		this.kind = kind;
		this.cardIndex = cardIndex;
		this.action = action;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (kind) {
			case 0: {
				Function1 action = (Function1) this.action;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags | 1
				);
				BookingReviewCardKt.BookingReviewCard(
						cardIndex,
						updatedChangedFlags,
						composer,
						modifier,
						action
				);
				return Unit.INSTANCE;
			}
			case 1: {
				Function1 action = (Function1) this.action;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags | 1
				);
				BookingReviewCardKt.ReviewStars(
						cardIndex,
						updatedChangedFlags,
						composer,
						modifier,
						action
				);
				return Unit.INSTANCE;
			}
			default: {
				Function0 action = (Function0) this.action;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags | 1
				);
				// Here the action comes second and the flag word last, the reverse of the two
				// review branches above.
				SameLocationMapSearchResultCardKt.SameLocationMapSearchResultCard(
						cardIndex,
						action,
						modifier,
						composer,
						updatedChangedFlags
				);
				return Unit.INSTANCE;
			}
		}
	}
}
