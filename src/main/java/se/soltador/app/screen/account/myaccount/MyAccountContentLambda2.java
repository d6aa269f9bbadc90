/*
 * Composable body that builds the account navigation for a MyAccountFragment. When the composer.r
 * check passes, it reads the main and landing view models from the fragment. It then obtains a
 * snackbar function reference plus a series of action and selection callbacks and content, each
 * through the same cache-or-create step. Everything is passed with the captured NavHostController
 * into MyAccountNavigation. When the check fails, it calls composer.G and composes nothing.
 */
package se.soltador.app.screen.account.myaccount;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.screen.account.myaccount.profile.MyAccountLandingViewModel;
import se.soltador.app.screen.main.MainViewModel;

public final class MyAccountContentLambda2 implements Function2 {

    public final NavHostController $navController;
    public final MyAccountFragment this$0;

    public MyAccountContentLambda2(MyAccountFragment myAccountFragment, NavHostController navHostController) {
        this.this$0 = myAccountFragment;
        this.$navController = navHostController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        MyAccountFragment.Companion companion = MyAccountFragment.Companion;
        // The first argument is bit 0 of changed, and the second is whether bits 0–1 differ from
        // 2. For example, changed = 2 gives (0, false) and changed = 3 gives (1, true).
        if (composer.r(intValue & 1, (intValue & 3) != 2)) {
            MyAccountFragment fragment = this.this$0;
            MainViewModel mainViewModel = fragment.getMainViewModel();
            // The landing view model comes from the fragment's delegate; the cast assumes that
            // delegate yields a MyAccountLandingViewModel.
            MyAccountLandingViewModel landingViewModel = (MyAccountLandingViewModel) fragment.landingViewModelDelegate.getValue();

            // Each callback is remembered and only recreated when its captured instance changed
            MainViewModel snackbarViewModel = fragment.getMainViewModel();
            boolean snackbarChanged = composer.B(snackbarViewModel);
            Object snackbarUpdater = composer.z();
            Composer.Companion composerCompanion = Composer.Companion;
            // A new reference is built when composer.B reports true for this view model or
            // composer.z returns the Composer.Companion.b marker. The new object is handed to
            // composer.s; otherwise the object from composer.z is used as is.
            if (snackbarChanged || snackbarUpdater == Composer.Companion.b) {
                // The reference has arity 1 and is bound to this MainViewModel instance, so
                // calling it forwards one SnackbarData to updateSnackbarData on that instance.
                MyAccountFragment$content$1$1$1$1 updateSnackbarData = new MyAccountFragment$content$1$1$1$1(1, snackbarViewModel, MainViewModel.class, "updateSnackbarData", "updateSnackbarData(Lse/soltador/design/mp/components/SnackbarData;)V", 0);
                composer.s(updateSnackbarData);
                snackbarUpdater = updateSnackbarData;
            }
            KFunction snackbarFunction = (KFunction) snackbarUpdater;

            // The remaining callbacks repeat the same step keyed on the fragment. The integer
            // given to MyAccountFragmentAction or MyAccountSelectionHandler chooses the fragment
            // behaviour, so changing a number changes what that slot of MyAccountNavigation
            // receives.
            boolean action6Changed = composer.B(fragment);
            Object action6 = composer.z();
            if (action6Changed || action6 == Composer.Companion.b) {
                // Action objects are later cast to Function0 and selection handlers to Function1,
                // so each class must implement the matching interface.
                action6 = new MyAccountFragmentAction(fragment, 6);
                composer.s(action6);
            }

            boolean action7Changed = composer.B(fragment);
            Object action7 = composer.z();
            if (action7Changed || action7 == Composer.Companion.b) {
                action7 = new MyAccountFragmentAction(fragment, 7);
                composer.s(action7);
            }

            boolean selection3Changed = composer.B(fragment);
            Object selection3 = composer.z();
            if (selection3Changed || selection3 == Composer.Companion.b) {
                selection3 = new MyAccountSelectionHandler(fragment, 3);
                composer.s(selection3);
            }

            boolean action8Changed = composer.B(fragment);
            Object action8 = composer.z();
            if (action8Changed || action8 == Composer.Companion.b) {
                action8 = new MyAccountFragmentAction(fragment, 8);
                composer.s(action8);
            }

            boolean selection4Changed = composer.B(fragment);
            Object selection4 = composer.z();
            if (selection4Changed || selection4 == Composer.Companion.b) {
                selection4 = new MyAccountSelectionHandler(fragment, 4);
                composer.s(selection4);
            }

            boolean selection5Changed = composer.B(fragment);
            Object selection5 = composer.z();
            if (selection5Changed || selection5 == Composer.Companion.b) {
                selection5 = new MyAccountSelectionHandler(fragment, 5);
                composer.s(selection5);
            }

            boolean action0Changed = composer.B(fragment);
            Object action0 = composer.z();
            if (action0Changed || action0 == Composer.Companion.b) {
                action0 = new MyAccountFragmentAction(fragment, 0);
                composer.s(action0);
            }

            boolean action1Changed = composer.B(fragment);
            Object action1 = composer.z();
            if (action1Changed || action1 == Composer.Companion.b) {
                action1 = new MyAccountFragmentAction(fragment, 1);
                composer.s(action1);
            }

            boolean selection0Changed = composer.B(fragment);
            Object selection0 = composer.z();
            if (selection0Changed || selection0 == Composer.Companion.b) {
                selection0 = new MyAccountSelectionHandler(fragment, 0);
                composer.s(selection0);
            }

            boolean selection1Changed = composer.B(fragment);
            Object selection1 = composer.z();
            if (selection1Changed || selection1 == Composer.Companion.b) {
                selection1 = new MyAccountSelectionHandler(fragment, 1);
                composer.s(selection1);
            }

            boolean contentChanged = composer.B(fragment);
            Object content = composer.z();
            if (contentChanged || content == Composer.Companion.b) {
                // Unlike the others, this is a two-argument content lambda and fills the Function2
                // content slot.
                content = new MyAccountContentLambda(fragment, 1);
                composer.s(content);
            }
            Function2 contentCallback = (Function2) content;

            // MyAccountNavigation takes callbacks by position: action 6, snackbar, action 7,
            // selection 3, action 8, selections 4 and 5, actions 0 and 1, selections 0 and 1, then
            // content. The null fills the analytics position after the controller.
            MyAccountNavigationKt.MyAccountNavigation(mainViewModel, landingViewModel, (Function0) action6, (Function1) snackbarFunction, (Function0) action7, (Function1) selection3, (Function0) action8, (Function1) selection4, (Function1) selection5, (Function0) action0, (Function0) action1, (Function1) selection0, (Function1) selection1, contentCallback, this.$navController, null, composer, 0);
        } else {
            // Taken when composer.r returns false, so no view model is read and no callback is
            // created.
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
