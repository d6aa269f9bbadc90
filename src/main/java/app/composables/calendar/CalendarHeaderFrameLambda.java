/*
 * Repeats a HeaderFrame call with a stored date interval, week number and modifier whenever it is
 * invoked with a Composer. It has a single path, so the only per-call input is the Composer; the
 * Integer argument is checked by a cast and then ignored.
 */
package app.composables.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.calendar.CalendarHeaderFrameKt;
import se.soltador.design.mp.components.calendar.PresentableDateInterval;

public final class CalendarHeaderFrameLambda implements Function2 {
	public final PresentableDateInterval dateInterval;
	/**
	 * Passed straight to HeaderFrame with no range check here, so any int, including zero or
	 * negatives, reaches it.
	 */
	public final int weekNumber;
	public final Modifier modifier;
	public final int changedFlags;
	public final int defaults;

	public CalendarHeaderFrameLambda(
			PresentableDateInterval dateInterval,
			int weekNumber,
			Modifier modifier,
			int changedFlags,
			int defaults
	) {
		this.dateInterval = dateInterval;
		this.weekNumber = weekNumber;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// The lowest bit of changedFlags is set before the runtime adjusts it. defaults is
		// handed to HeaderFrame as captured.
		int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
				changedFlags | 1
		);
		CalendarHeaderFrameKt.HeaderFrame(
				dateInterval,
				weekNumber,
				modifier,
				composer,
				updatedChangedFlags,
				defaults
		);
		return Unit.INSTANCE;
	}
}
