package app.composables.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.calendar.CalendarStepButtonKt;

/**
 * Restart wrapper for StepButton. It keeps the icon, callback, label, modifier and enabled state
 * so a repeated call sees the same inputs.
 */
public final class CalendarStepButtonLambda implements Function2 {
	public final int stepIcon;
	public final Function0 onStep;
	public final String label;
	public final Modifier modifier;
	public final boolean isEnabled;
	public final int changedFlags;
	public final int defaults;

	public CalendarStepButtonLambda(
			int stepIcon,
			Function0 onStep,
			String label,
			Modifier modifier,
			boolean isEnabled,
			int changedFlags,
			int defaults
	) {
		this.stepIcon = stepIcon;
		this.onStep = onStep;
		this.label = label;
		this.modifier = modifier;
		this.isEnabled = isEnabled;
		this.changedFlags = changedFlags;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		// changedArg is unboxed only to fail on null or a non-Integer.
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Only the first flag word gets the lowest bit set and goes through updateChangedFlags.
		// defaults is forwarded unchanged.
		int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
				changedFlags | 1
		);
		CalendarStepButtonKt.StepButton(
				stepIcon,
				onStep,
				label,
				modifier,
				isEnabled,
				composer,
				updatedChangedFlags,
				defaults
		);
		return Unit.INSTANCE;
	}
}
