/*
 * Draws the autocomplete search top area as a composable body. It shows a header whose back action
 * is the captured onBack, then a search field bound to the keyword state's TextFieldState and
 * isLoading flag. The field's submit callback is a SearchActionLambda over the keyboard controller
 * and view model, built once and reused until either input fails composer's checks. The
 * FocusRequester is passed through unchanged to the field.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import androidx.compose.ui.text.input.PlatformImeOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.BDSearchBarKt;
import se.soltador.app.prod.R;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.icons.Icons;
import se.soltador.design.theme.BokaTheme;

public final class SearchAutocompleteBar implements Function2 {
    public final SearchAutocompleteViewModel viewModel;
    public final SearchAutocompleteKeywordUiState keywordState;
    public final Function0 onBack;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboardController;

    public SearchAutocompleteBar(Function0 onBack, SearchAutocompleteKeywordUiState keywordState, FocusRequester focusRequester, SoftwareKeyboardController keyboardController, SearchAutocompleteViewModel viewModel) {
        this.onBack = onBack;
        this.keywordState = keywordState;
        this.focusRequester = focusRequester;
        this.keyboardController = keyboardController;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The second argument is true unless the low two bits of changed equal 2, so changed 2
        // gives false and 3 gives true. When composer.r returns false, only composer.G runs and
        // neither the header nor the field is drawn.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            // The header title comes from R.string.home_main_section, the same resource id later
            // passed to searchBar, so changing one without the other separates the header text
            // from the field.
            AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.home_main_section, composer), ToolbarNavigationType.BACK, this.onBack, SizeKt.d(WindowInsetsPadding_androidKt.c(Modifier.Companion), 1.0f), null, composer, 48, 16);
            SearchAutocompleteKeywordUiState searchAutocompleteKeywordUiState = this.keywordState;
            TextFieldState textFieldState = searchAutocompleteKeywordUiState.getSearchTerm();
            String placeholder = StringResources_androidKt.b(R.string.smt_search_default_input, composer);
            int searchIcon = Icons.Ui.search;
            // The new KeyboardOptions takes three of its values from the shared KeyboardOptions.i
            // instance and sets its own capitalization and IME action. Its last two arguments are
            // null.
            KeyboardOptions defaultOptions = KeyboardOptions.i;
            int imeAction = ImeAction.f;
            int capitalization = KeyboardCapitalization.f;
            Boolean autoCorrect = defaultOptions.b;
            int keyboardType = defaultOptions.c;
            PlatformImeOptions platformImeOptions = defaultOptions.e;
            KeyboardOptions keyboardOptions = new KeyboardOptions(capitalization, autoCorrect, keyboardType, imeAction, platformImeOptions, null, null);
            boolean isLoading = searchAutocompleteKeywordUiState.isLoading();
            Modifier fillWidth = SizeKt.d(Modifier.Companion, 1.0f);
            // The padding values come from the theme: large spacing in the first and third
            // positions, 0.0f second and medium spacing fourth.
            Modifier paddedModifier = PaddingKt.j(fillWidth, BokaTheme.getSpacing(composer).large, 0.0f, BokaTheme.getSpacing(composer).large, BokaTheme.getSpacing(composer).medium, 2);
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            SearchAutocompleteViewModel searchAutocompleteViewModel = this.viewModel;
            // The non-short-circuit | evaluates both composer.N on the controller and composer.B
            // on the view model every time.
            boolean invalid = composer.N(softwareKeyboardController) | composer.B(searchAutocompleteViewModel);
            Object cached = composer.z();
            // A new SearchActionLambda with mode 1 is built only on a true check or when
            // composer.z yields the Composer.Companion.b marker. Otherwise the stored instance is
            // reused.
            if (invalid || cached == Composer.Companion.b) {
                cached = new SearchActionLambda(1, softwareKeyboardController, searchAutocompleteViewModel);
                composer.s(cached);
            }
            // The cached lambda is passed as a Function0, and this.focusRequester goes in
            // unchanged.
            BDSearchBarKt.searchBar(textFieldState, R.string.home_main_section, placeholder, searchIcon, isLoading, paddedModifier, null, null, this.focusRequester, keyboardOptions, (Function0) cached, null, composer, 114819072, 2048);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
