/*
 * Holds four composable bodies behind one Function2, chosen by caseIndex, with one untyped arg
 * whose type must fit the case. Case 0 takes a landing view model for a retry button, case 1 an
 * account-deletion UI state for the dialog text and email field, and case 2 a countdown string for
 * an optional tag. Any other index takes a nested content function. Every case first checks r on
 * the low bits of $changed and, when false, calls only G.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.KeyboardType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.common.ui.composeui.BDTagItemsKt;
import se.soltador.app.common.ui.composeui.Tag;
import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.input.InputFieldKt;
import se.soltador.design.theme.BokaTheme;

/**
 * arg is cast per case inside invoke. A mismatch between caseIndex and the object passed here
 * shows up only as a ClassCastException when the content is invoked.
 */
public final class ProfileSectionContent implements Function2 { public final int caseIndex; public final Object arg;
    public ProfileSectionContent(int caseIndex, Object arg) { this.caseIndex = caseIndex; this.arg = arg; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.caseIndex) {
            case 0: {
                MyAccountLandingViewModel viewModel = (MyAccountLandingViewModel) this.arg;
                Composer $composer = (Composer) arg0; int $changed = (Integer) arg1;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    String label = StringResources_androidKt.b(R.string.try_again, $composer);
                    // The tryAgainClicked reference is rebuilt and stored with s only when B
                    // reports a changed view model or z returns Composer.a.b. Otherwise the object
                    // from z is reused.
                    boolean changed = $composer.B(viewModel);
                    Object it = $composer.z();
                    if (changed || it == Composer.a.b) {
                        it = new MyAccountLandingScreenKt$MyAccountLandingScreen$1$1$1$1$1$1(0, viewModel, MyAccountLandingViewModel.class, "tryAgainClicked", "tryAgainClicked()V", 0);
                        $composer.s(it);
                    }
                    KFunction tryAgainClicked = (KFunction) it;
                    ComposableSingletons$MyAccountLandingScreenKt.INSTANCE.getClass();
                    Function2 function2 = ComposableSingletons$MyAccountLandingScreenKt.landingContent3;
                    // Besides the label and click reference, the retry button receives
                    // landingContent3 from the singleton holder as an extra composable argument.
                    ButtonsKt.TertiaryButton(label, ButtonSize.LARGE, (Function0) tryAgainClicked, null, false, false, function2, null, $composer, 1572912, 0xb8);
                }
                return Unit.a; }
            case 1: {
                AccountDeletionUiState uiState = (AccountDeletionUiState) this.arg;
                Composer $composer = (Composer) arg0; int $changed = (Integer) arg1;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    // Three text blocks are drawn in order, all in the primary content color: the
                    // description, then the info text, then the account email. The first two use
                    // the regular body style and the email the emphasized one.
                    String description = StringResources_androidKt.b(R.string.profile_delete_account_dialog_description, $composer);
                    BokaTheme.INSTANCE.getClass();
                    TextStyle textStyle2 = BokaTheme.getTypography($composer).body.regular;
                    TextKt.b(description, null, BokaTheme.getColors($composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, $composer, 0, 0, 65530);
                    String info = StringResources_androidKt.b(R.string.profile_delete_account_dialog_info, $composer);
                    TextStyle textStyle3 = BokaTheme.getTypography($composer).body.regular;
                    TextKt.b(info, null, BokaTheme.getColors($composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, $composer, 0, 0, 65530);
                    String accountEmail = uiState.accountEmail;
                    TextStyle textStyle4 = BokaTheme.getTypography($composer).body.emphasized;
                    TextKt.b(accountEmail, null, BokaTheme.getColors($composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle4, $composer, 0, 0, 65530);
                    String email = StringResources_androidKt.b(R.string.generic_email, $composer);
                    // The field is bound to uiState.emailField, so typed text lands in that
                    // TextFieldState held by the UI state rather than in this composable.
                    TextFieldState textFieldState = uiState.emailField;
                    Modifier fieldModifier = PaddingKt.j(Modifier.s, 0.0f, BokaTheme.getSpacing($composer).medium, 0.0f, 0.0f, 0xd);
                    // The error string is passed through unchanged; deciding when it is set is
                    // left to whoever builds the UI state.
                    String emailFieldError = uiState.emailFieldError;
                    Object keyboardOptions = KeyboardOptions.h;
                    KeyboardType.b.getClass();
                    // A new KeyboardOptions carrying KeyboardType.h is built on every composition
                    // of this body.
                    InputFieldKt.InputField(email, textFieldState, fieldModifier, null, null, null, null, null, emailFieldError, false, null, new KeyboardOptions(0, KeyboardType.h, 0, 0x7b), null, null, $composer, 0x180000, 0x180, 28344);
                }
                return Unit.a; }
            case 2: {
                String countdownDays = (String) this.arg;
                Composer $composer = (Composer) arg0; int $changed = (Integer) arg1;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else if (countdownDays == null) {
                    $composer.O(-1725139426);
                    $composer.I();
                } else {
                    $composer.O(-1725139425);
                    String countdownText = StringResources_androidKt.c(R.string.wellness_countdown, new Object[]{countdownDays}, $composer);
                    BokaTheme.INSTANCE.getClass();
                    long accentColor = BokaTheme.getColors($composer).content.accent;
                    long containerColor = BokaTheme.getColors($composer).surface.accentContainer;
                    // The tag is built from the accent content color, the accent container surface
                    // color and the formatted text, in that order.
                    BDTagItemsKt.BDTagItem(new Tag.Custom(accentColor, containerColor, countdownText), $composer, 0);
                    $composer.I();
                }
                return Unit.a; }
            default: {
                Function2 content = (Function2) this.arg;
                Composer $composer = (Composer) arg0; int $changed = (Integer) arg1;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    // The nested content is always invoked with 0 as its flag word, not with
                    // $changed.
                    content.invoke($composer, 0);
                }
                return Unit.a; }
        }
    }
}
