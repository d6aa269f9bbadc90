/*
 * Re-issues a CalendarTimeSlot call with a stored time text, click callback, modifier, four colors
 * and an accessibility label each time it receives a Composer. invoke has one path and reads only
 * final fields, so repeated invocations draw the same slot.
 */
package app.composables.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.calendar.CalendarTimeSlotKt;

public final class CalendarTimeSlotLambda implements Function2 {
	public final String time;
	public final Function0 onClick;
	public final Modifier modifier;
	/**
	 * The four color longs are handed on in the order background, content, border, text. Swapping
	 * same-typed constructor arguments compiles but changes which color goes where.
	 */
	public final long background;
	public final long contentColor;
	public final long borderColor;
	public final long textColor;
	public final String accessibilityLabel;
	public final int changedFlags;
	public final int changedFlags2;

	public CalendarTimeSlotLambda(
			String time,
			Function0 onClick,
			Modifier modifier,
			long background,
			long contentColor,
			long borderColor,
			long textColor,
			String accessibilityLabel,
			int changedFlags,
			int changedFlags2
	) {
		this.time = time;
		this.onClick = onClick;
		this.modifier = modifier;
		this.background = background;
		this.contentColor = contentColor;
		this.borderColor = borderColor;
		this.textColor = textColor;
		this.accessibilityLabel = accessibilityLabel;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Only changedFlags gets its lowest bit set and the runtime adjustment; changedFlags2 is
		// passed as stored.
		int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
				changedFlags | 1
		);
		CalendarTimeSlotKt.CalendarTimeSlot(
				time,
				onClick,
				modifier,
				background,
				contentColor,
				borderColor,
				textColor,
				accessibilityLabel,
				composer,
				updatedChangedFlags,
				changedFlags2
		);
		return Unit.INSTANCE;
	}
}
