/*
 * Renders pieces of the developer general-settings screen as composable lambdas, with the kind
 * field choosing what invoke draws: 0 an apply-changes button, 1 one radio row per language, 2 one
 * radio row per color scheme, and any other kind the whole screen. Each click action is stored
 * with the composer and rebuilt only when the check on the view model is true or the stored value
 * equals Composer.Companion.b. The radio rows get SelectThemeOrLanguageAction instances, which
 * write a new UI state into the view model when clicked.
 */
package se.soltador.app.screen.developer.general;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.common.model.AppColorScheme;
import se.soltador.app.common.model.AppLanguage;
import se.soltador.app.prod.R;
import se.soltador.app.screen.developer.shared.RadioButtonRowKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class GeneralSettingsContent implements Function2 {
    public final int kind;
    /**
     * Holds the UI state for kinds 0 to 2 and a Function0 for the whole-screen kind; invoke casts
     * it according to kind, so the two must match.
     */
    public final Object payload;
    public final DeveloperSettingsGeneralSettingsViewModel viewModel;

    /**
     * With this constructor kind should be 0, 1 or 2, because any other value reaches the default
     * branch, which casts payload to Function0.
     */
    public GeneralSettingsContent(DeveloperSettingsGeneralSettingsUiState payload, DeveloperSettingsGeneralSettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = obj;
        // The second argument carries bit flags: 2 gives (2 & 3) != 2 as false and 2 & 1 as 0,
        // while 3 gives true and 1, and that pair decides between drawing and the else branch that
        // calls G.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                DeveloperSettingsGeneralSettingsUiState uiState = (DeveloperSettingsGeneralSettingsUiState) this.payload;
                Composer composer = (Composer) obj3;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String title = StringResources_androidKt.b(R.string.dev_apply_changes, composer);
                    boolean changed = composer.B(this.viewModel);
                    Object remembered = composer.z();
                    // The applyChanges reference is built only when the view model check is true
                    // or z returns Composer.Companion.b; otherwise the stored object is cast to
                    // KFunction and then Function0, so that slot must hold this reference.
                    if (changed || remembered == Composer.Companion.b) {
                        DeveloperSettingsGeneralSettingsScreenKt$DeveloperSettingsGeneralSettingsScreen$1$1$1 applyChanges = new DeveloperSettingsGeneralSettingsScreenKt$DeveloperSettingsGeneralSettingsScreen$1$1$1(0,
                                this.viewModel,
                                DeveloperSettingsGeneralSettingsViewModel.class,
                                "applyChanges",
                                "applyChanges()V",
                                0
                        );
                        composer.s(applyChanges);
                        remembered = applyChanges;
                    }
                    // The button gets hasPendingChanges from the UI state captured when this
                    // lambda was built, not a value re-read from the view model.
                    ButtonsKt.OutlinedButton(
                            title,
                            ButtonSize.LARGE,
                            (Function0) ((KFunction) remembered),
                            SizeKt.d(Modifier.Companion, 1.0f),
                            uiState.hasPendingChanges,
                            false,
                            null,
                            null,
                            composer,
                            3120,
                            224
                    );
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 1:
                DeveloperSettingsGeneralSettingsUiState uiState2 = (DeveloperSettingsGeneralSettingsUiState) this.payload;
                Composer composer2 = (Composer) obj3;
                if (composer2.r(intValue & 1, (intValue & 3) != 2)) {
                    // Rows follow the order of uiState2.languages, and an empty list draws
                    // nothing; a row counts as selected when its constant is the same enum object
                    // as selectedLanguage.
                    for (AppLanguage language : uiState2.languages) {
                        String label = StringResources_androidKt.b(language.getDisplayNameRes(), composer2);
                        boolean selected = uiState2.selectedLanguage == language;
                        // The non-short-circuit | evaluates both B and d on every iteration, even
                        // when B already returned true.
                        boolean languageChanged = composer2.B(this.viewModel) | composer2.d(language.ordinal());
                        Object languageAction = composer2.z();
                        if (languageChanged || languageAction == Composer.Companion.b) {
                            // Kind 1 selects the language branch of SelectThemeOrLanguageAction.
                            languageAction = new SelectThemeOrLanguageAction(this.viewModel, language, 1);
                            composer2.s(languageAction);
                        }
                        RadioButtonRowKt.RadioButtonRow(
                                label,
                                selected,
                                (Function0) languageAction,
                                composer2,
                                0
                        );
                    }
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
            case 2:
                DeveloperSettingsGeneralSettingsUiState uiState3 = (DeveloperSettingsGeneralSettingsUiState) this.payload;
                Composer composer3 = (Composer) obj3;
                if (composer3.r(intValue & 1, (intValue & 3) != 2)) {
                    for (AppColorScheme scheme : uiState3.colorSchemes) {
                        String label = StringResources_androidKt.b(scheme.getDisplayNameRes(), composer3);
                        boolean selected = uiState3.selectedColorScheme == scheme;
                        boolean schemeChanged = composer3.B(this.viewModel) | composer3.d(scheme.ordinal());
                        Object schemeAction = composer3.z();
                        if (schemeChanged || schemeAction == Composer.Companion.b) {
                            // Kind 0 selects the color scheme branch; otherwise the same pattern
                            // as the language rows, with d given the scheme's ordinal.
                            schemeAction = new SelectThemeOrLanguageAction(this.viewModel, scheme, 0);
                            composer3.s(schemeAction);
                        }
                        RadioButtonRowKt.RadioButtonRow(
                                label,
                                selected,
                                (Function0) schemeAction,
                                composer3,
                                0
                        );
                    }
                } else {
                    composer3.G();
                }
                return Unit.INSTANCE;
            default:
                // The Function0 constructor always lands here; the whole screen is drawn with
                // payload as its Function0 argument.
                DeveloperSettingsGeneralSettingsScreenKt.DeveloperSettingsGeneralSettingsScreen(
                        (Function0) this.payload,
                        this.viewModel,
                        (Composer) obj3,
                        RecomposeScopeImplKt.a(
                                1
                        )
                );
                return Unit.INSTANCE;
        }
    }

    // The int argument is ignored; this form always recomposes the whole screen.
    public GeneralSettingsContent(Function0 payload, DeveloperSettingsGeneralSettingsViewModel viewModel, int kind) {
        // 3 matches no case label, so invoke takes the default branch.
        this.kind = 3;
        this.payload = payload;
        this.viewModel = viewModel;
    }

    /**
     * Fixes kind at 0, the apply-changes button.
     */
    public GeneralSettingsContent(DeveloperSettingsGeneralSettingsUiState payload, DeveloperSettingsGeneralSettingsViewModel viewModel) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.payload = payload;
    }
}
