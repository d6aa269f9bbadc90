/*
 * Supplies default values through a single zero-argument function, with the value chosen by the
 * $id fixed at construction. Ids 0 to 11 and 17 build a new LiveEvent on every call, id 12 builds
 * map options, and ids 13 and 15 compute their result at call time. The remaining ids, and any id
 * without a case, return Unit. Because invoke returns Object, each caller must cast to the type
 * its own id yields.
 */
package se.soltador.app.screen.main;

// Zero-argument factories, chosen by id.
public final class MainDefaultsFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Set once in the constructor and never reassigned, so an instance returns the same kind of
     * value on every invoke.
     */
    public final /* synthetic */ int $id;

    public /* synthetic */ MainDefaultsFactory(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        // Any id outside 0 to 28, negative ones included, reaches the default and yields Unit
        // rather than failing.
        switch ($id) {
            // A new LiveEvent is built per call, so two invokes of the same instance never hand
            // out a shared object.
            case 0: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 1: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 2: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 3: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 4: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 5: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 6: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 7: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 8: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 9: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 10: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 11: {
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 12: {
                com.google.android.gms.maps.GoogleMapOptions googleMapOptions = new com.google.android.gms.maps.GoogleMapOptions();
                // Lite mode is switched off explicitly on each fresh options object.
                googleMapOptions.liteMode(false);
                return googleMapOptions;
            }
            case 13: {
                // The entry count is boxed to an Integer, so the caller receives the number of
                // NPSState values, not the list itself.
                return se.soltador.app.screen.nps.NPSState.getEntries().size();
            }
            case 14: {
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                final /* synthetic */ se.soltador.app.DependencyProvider dependencyProvider = se.soltador.app.DependencyProvider.INSTANCE;
                // Connectivity is read when invoke runs, not when the factory is built, so
                // repeated calls can return different Booleans.
                return se.soltador.app.DependencyProvider.INSTANCE.provideConnectionMonitorManager().isConnected();
            }
            case 16: {
                final /* synthetic */ se.soltador.app.utils.BuildConfigUtils buildConfigUtils = se.soltador.app.utils.BuildConfigUtils.INSTANCE;
                // Always a boxed false, whatever the build.
                return false;
            }
            case 17: {
                final /* synthetic */ se.soltador.app.service.ServiceEvents serviceEvents = se.soltador.app.service.ServiceEvents.INSTANCE;
                return new com.hadilq.liveevent.LiveEvent<>();
            }
            case 18: {
                final /* synthetic */ se.soltador.app.utils.DialogUtils dialogUtils = se.soltador.app.utils.DialogUtils.INSTANCE;
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                final /* synthetic */ androidx.compose.foundation.text.input.TextFieldLineLimits.MultiLine multiLineLimits = se.soltador.design.mp.components.form.BaseInput2Kt.getMultiLineLimits();
                return kotlin.Unit.INSTANCE;
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
