/*
 * Draws one of two full-width search bars as lazy-list item content. Kind 0 gives the query
 * ("what") bar and any other kind value gives the location ("where") bar. Both branches pass
 * BDSearchBar both onWhatClick and onWhereClick, in the same order.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import se.soltador.app.common.model.locationDisplayName
import se.soltador.app.common.ui.composeui.BDSearchBar
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

class SearchBarItems(
    val searchParams: SearchParams,
    val onWhatClick: Function0<Unit>,
    val onWhereClick: Function0<Unit>,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The three arguments arrive untyped and are cast to LazyItemScope, Composer and Int, so any
     * other argument types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val kind = this.kind
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val flags = p3 as Int
        when (kind) {
            0 -> {
                // flags and 0x11 keeps bits 0 and 4. With flags 16 the result is 16 and the second
                // argument is false, while flags 0 or 17 give true.
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    val placeholder = stringResource(R.string.search_what_long, composer)
                    // A null or blank query, for example "   ", becomes null, so the bar gets no
                    // value.
                    val value = searchParams.query?.takeIf { !it.isBlank() }
                    // The first argument holds the placeholder only when a value exists; otherwise
                    // it is null.
                    BDSearchBar(
                        placeholder.takeIf { value != null },
                        value,
                        placeholder,
                        Icons.Ui.search,
                        onWhatClick,
                        onWhereClick,
                        SizeKt.d(Modifier, 1.0f),
                        false,
                        composer,
                        12779520,
                        1792
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    val placeholder = stringResource(R.string.search_where, composer)
                    // When locationDisplayName returns null, the first argument is null too, the
                    // same rule as in the query branch.
                    val value = locationDisplayName(searchParams.location, composer)
                    BDSearchBar(
                        placeholder.takeIf { value != null },
                        value,
                        placeholder,
                        Icons.Ui.location,
                        onWhatClick,
                        onWhereClick,
                        SizeKt.d(Modifier, 1.0f),
                        false,
                        composer,
                        12779520,
                        1792
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
