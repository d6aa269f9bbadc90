/*
 * Turns a fixed integer id into the behaviour of a no-argument function: some ids return a value
 * and others throw. Ids 1-8 and 10-14 throw IllegalStateException for a theme or menu-bar setting
 * that is not set. Ids 0, 15-17 and 19-21 return Unit, id 9 returns the shared menu-bar bridge, id
 * 18 returns new map options, and id 22 returns today's date. Every other id returns what
 * DependencyProvider supplies. Each call depends only on id, so one instance always gives the same
 * kind of result.
 */
package se.soltador.design.mp.components.form;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.style.LineHeightStyle;

import com.google.android.gms.maps.GoogleMapOptions;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.DependencyProvider;
import se.soltador.app.component.ComposePrimaryButton;
import se.soltador.app.component.ComposeSecondaryButton;
import se.soltador.app.screen.place.details.ui.AddressCardKt;
import se.soltador.app.screen.place.details.ui.ComposableSingletons$BasePlaceScreenItemCardKt;
import se.soltador.app.screen.place.details.ui.ComposableSingletons$PlaceSectionHeaderKt;
import se.soltador.design.mp.components.misc.SharedMenuBarComposeBridge;
import se.soltador.design.mp.components.theme.ThemeKt;
import se.soltador.design.theme.BokaThemeKt;
import se.soltador.design.theme.colors.SemanticColors;

/* Shared provider lambdas; the id selects which default value or error is produced. */
public final class FallbackValueProvider implements Function0 {
    /**
     * Set once in the constructor; any int is accepted, and values outside 0-22, negatives
     * included, reach the default branch.
     */
    public final int id;

    public FallbackValueProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // The default branch covers every id not listed, so each call either returns a value or
        // throws.
        switch (this.id) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    // Ids 1-7 throw for typography, colors, spacing, elevation, shapes, size and
                    // background, in that order, and each message ends in "not set error".
                    throw new IllegalStateException("LocalTypography not set error");
                }
            case 2:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    throw new IllegalStateException("LocalColors not set error");
                }
            case 3:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    throw new IllegalStateException("LocalSpacing not set error");
                }
            case 4:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    throw new IllegalStateException("LocalElevation not set error");
                }
            case 5:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    throw new IllegalStateException("LocalShapes not set error");
                }
            case 6:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    throw new IllegalStateException("LocalSize not set error");
                }
            case 7:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    throw new IllegalStateException("LocalBackground not set error");
                }
            case 8:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    // Id 8's message ends in "not set" without "error", unlike ids 1-7, so code
                    // that matches exact messages must treat it separately.
                    throw new IllegalStateException("LocalMenuBarState not set");
                }
            case 9:
                // Returns the shared singleton rather than a new object, so every call gives the
                // same reference.
                return SharedMenuBarComposeBridge.instance;
            case 10:
                {
                    SemanticColors semanticColors = BokaThemeKt.semanticColors;
                    // Ids 10-14 throw for colors, shadows, shapes, spacings and typography, with
                    // messages ending in "are not set".
                    throw new IllegalStateException("colors are not set");
                }
            case 11:
                {
                    SemanticColors semanticColors = BokaThemeKt.semanticColors;
                    throw new IllegalStateException("shadows are not set");
                }
            case 12:
                {
                    SemanticColors semanticColors = BokaThemeKt.semanticColors;
                    throw new IllegalStateException("shapes are not set");
                }
            case 13:
                {
                    SemanticColors semanticColors = BokaThemeKt.semanticColors;
                    throw new IllegalStateException("spacings are not set");
                }
            case 14:
                {
                    SemanticColors semanticColors = BokaThemeKt.semanticColors;
                    throw new IllegalStateException("typography are not set");
                }
            case 15:
                {
                    int stable = ComposePrimaryButton.$stable;
                    // Ids 15-17 return Unit, like id 0.
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    int stable = ComposeSecondaryButton.$stable;
                    return Unit.INSTANCE;
                }
            case 17:
                return Unit.INSTANCE;
            case 18:
                {
                    float mapHeight = AddressCardKt.mapHeight;
                    // A new GoogleMapOptions is built on each call, so one caller's changes never
                    // reach another. Its field k is set to Boolean.TRUE before the options are
                    // returned.
                    GoogleMapOptions options = new GoogleMapOptions();
                    options.k = Boolean.TRUE;
                    return options;
                }
            case 19:
                {
                    ComposableLambdaImpl itemCardLambda = ComposableSingletons$BasePlaceScreenItemCardKt.itemCardLambda;
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    ComposableLambdaImpl itemCardLambda = ComposableSingletons$BasePlaceScreenItemCardKt.itemCardLambda;
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ComposableLambdaImpl sectionHeaderLambda = ComposableSingletons$PlaceSectionHeaderKt.sectionHeaderLambda;
                    return Unit.INSTANCE;
                }
            case 22:
                // Reads the system clock in the default time zone on every call, so two calls
                // either side of midnight return different dates.
                return LocalDate.now();
            default:
                // Delegates to the shared DependencyProvider instance; the result depends entirely
                // on that provider.
                return DependencyProvider.instance.provideDependency();
        }
    }
}
