/*
 * Captures the arguments of one AvatarPersonSection call and repeats that call each time invoke
 * receives a Composer and an Integer. The constructor stores the section data, layout, state,
 * color, border, padding and two flag words. invoke casts the first argument to Composer, checks
 * that the second is an Integer, adjusts the first flag word and forwards everything else
 * unchanged. No field changes after construction, so every invoke passes the same inputs.
 */
package app.composables.avatar;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.avatar.AvatarPersonSectionData;
import se.soltador.design.mp.components.avatar.AvatarPersonSectionKt;

public final class AvatarPersonSectionLambda implements Function2 {
	/**
	 * Selects the switch branch in invoke. Case 0 and default make the identical call, so any
	 * value gives the same result.
	 */
	public final int kind;
	public final AvatarPersonSectionData sectionData;
	public final Modifier modifier;
	public final boolean isEnabled;
	public final Function0 onClick;
	public final long backgroundColor;
	public final float borderWidth;
	public final boolean isClickable;
	public final PaddingValues contentPadding;
	/**
	 * changedFlags goes through updateChangedFlags with its lowest bit set, while changedFlags2 is
	 * forwarded as stored; for example a stored 6 becomes 7 before the runtime call.
	 */
	public final int changedFlags;
	public final int changedFlags2;

	public AvatarPersonSectionLambda(
			AvatarPersonSectionData sectionData,
			Modifier modifier,
			boolean isEnabled,
			Function0 onClick,
			long backgroundColor,
			float borderWidth,
			boolean isClickable,
			PaddingValues contentPadding,
			int changedFlags,
			int changedFlags2,
			int kind
	) {
		this.kind = kind;
		this.sectionData = sectionData;
		this.modifier = modifier;
		this.isEnabled = isEnabled;
		this.onClick = onClick;
		this.backgroundColor = backgroundColor;
		this.borderWidth = borderWidth;
		this.isClickable = isClickable;
		this.contentPadding = contentPadding;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (kind) {
			case 0: {
				// Both arguments are cast first. A null or non-Integer second argument throws
				// here, and its numeric value is never used.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags | 1
				);
				AvatarPersonSectionKt.AvatarPersonSection(
						sectionData,
						modifier,
						isEnabled,
						onClick,
						backgroundColor,
						borderWidth,
						isClickable,
						contentPadding,
						composer,
						updatedChangedFlags,
						changedFlags2
				);
				return Unit.INSTANCE;
			}
			default: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags | 1
				);
				AvatarPersonSectionKt.AvatarPersonSection(
						sectionData,
						modifier,
						isEnabled,
						onClick,
						backgroundColor,
						borderWidth,
						isClickable,
						contentPadding,
						composer,
						updatedChangedFlags,
						changedFlags2
				);
				return Unit.INSTANCE;
			}
		}
	}
}
