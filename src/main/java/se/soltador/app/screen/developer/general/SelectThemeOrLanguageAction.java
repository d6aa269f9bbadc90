/*
 * A click action that writes a new developer general-settings UI state: kind 0 treats the stored
 * enum as an AppColorScheme and any other kind as an AppLanguage. It copies the current UI state
 * with that choice and a flag telling whether it differs from the view model's own selected field,
 * then stores the copy through uiStateHolder.
 */
package se.soltador.app.screen.developer.general;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.common.model.AppColorScheme;
import se.soltador.app.common.model.AppLanguage;

public final class SelectThemeOrLanguageAction implements Function0 {
    public final int kind;
    public final DeveloperSettingsGeneralSettingsViewModel viewModel;
    /**
     * Must be an AppColorScheme when kind is 0 and an AppLanguage otherwise, or the cast in invoke
     * throws ClassCastException.
     */
    public final Enum selected;

    public SelectThemeOrLanguageAction(DeveloperSettingsGeneralSettingsViewModel viewModel, Enum selected, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The comparison is against the view model's selectedColorScheme field, not the UI
                // state, so picking the scheme already held there yields false.
                AppColorScheme newScheme = (AppColorScheme) this.selected;
                DeveloperSettingsGeneralSettingsViewModel dev = this.viewModel;
                ((SnapshotMutableStateImpl) dev.uiStateHolder).setValue(
                        DeveloperSettingsGeneralSettingsUiState.copy(
                                dev.getUiState(),
                                null,
                                newScheme,
                                false,
                                newScheme != dev.selectedColorScheme,
                                93
                        )
                );
                return Unit.INSTANCE;
            default:
                // Mirrors the scheme branch, with the chosen value in the language position and
                // the comparison made against selectedLanguage.
                AppLanguage newLanguage = (AppLanguage) this.selected;
                DeveloperSettingsGeneralSettingsViewModel dev2 = this.viewModel;
                ((SnapshotMutableStateImpl) dev2.uiStateHolder).setValue(
                        DeveloperSettingsGeneralSettingsUiState.copy(
                                dev2.getUiState(),
                                newLanguage,
                                null,
                                newLanguage != dev2.selectedLanguage,
                                false,
                                110
                        )
                );
                return Unit.INSTANCE;
        }
    }
}
