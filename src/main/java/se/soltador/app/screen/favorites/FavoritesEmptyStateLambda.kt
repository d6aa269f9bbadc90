/*
 * Supplies three composable pieces for the favorites screen, picked by id, all tied to the same
 * action. Id 0 draws FavoritesIconButton. Id 1 shows an error empty state and any other id shows
 * the no-favorites empty state, each as a lazy-list item whose button content is a
 * FavoritesButtonContent carrying the action. The two empty states differ in button variant (0 for
 * the error, 1 for no favorites) and in vertical padding (default versus large). Only the
 * no-favorites state also runs its modifier through SizeKt.d with 1.0f.
 */
package se.soltador.app.screen.favorites

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import se.soltador.design.components.emptyState
import se.soltador.design.theme.BokaTheme

class FavoritesEmptyStateLambda(
    @JvmField val id: Int,
    @JvmField val action: Function0<Unit>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1, p2 and p3 are cast to the scope, Composer and Int each branch expects; a wrong type
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (id) {
            0 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                // Id 0 ignores the scope and the int, and calls FavoritesIconButton with no r
                // check, unlike the other two branches.
                FavoritesIconButton(0, composer, null, action)
            }
            1 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // This check masks with 0x11 instead of 3. With p3 = 16 the second argument to r
                // is false, while p3 = 17 or p3 = 0 gives true.
                if (composer.r(intValue and 1, (intValue and 0x11) != 16)) {
                    // Error state with a retry button.
                    val title = StringResources_androidKt.b(se.soltador.app.prod.R.string.oops, composer)
                    val message = StringResources_androidKt.b(
                        se.soltador.app.prod.R.string.generic_error_message_try_again, composer)
                    val modifier = Modifier
                    // The same defaultPadding value is passed twice to PaddingKt.g here, where the
                    // no-favorites branch passes largePadding as its second value.
                    emptyState(title, message,
                        PaddingKt.g(modifier, BokaTheme.getSpacing(composer).defaultPadding,
                            BokaTheme.getSpacing(composer).defaultPadding),
                        ComposableLambdaKt.b(1354076081, FavoritesButtonContent(0, action), composer)
                            as Function2<Composer, Int, Unit>,
                        composer, 3072, 0)
                } else {
                    composer.G()
                }
            }
            else -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.r(intValue and 1, (intValue and 0x11) != 16)) {
                    // Shown when the user has no favorites yet.
                    val title = StringResources_androidKt.b(se.soltador.app.prod.R.string.favorites_empty_title,
                        composer)
                    val message = StringResources_androidKt.b(se.soltador.app.prod.R.string.favorites_empty_message,
                        composer)
                    // The same default horizontal padding is used as in the error branch; only the
                    // size call and the larger vertical padding differ.
                    val modifier = SizeKt.d(Modifier, 1.0f)
                    val verticalPadding = BokaTheme.getSpacing(composer).largePadding
                    emptyState(title, message,
                        PaddingKt.g(modifier, BokaTheme.getSpacing(composer).defaultPadding, verticalPadding),
                        ComposableLambdaKt.b(-1066404472, FavoritesButtonContent(1, action), composer)
                            as Function2<Composer, Int, Unit>,
                        composer, 3072, 0)
                } else {
                    composer.G()
                }
            }
        }
        return Unit
    }
}
