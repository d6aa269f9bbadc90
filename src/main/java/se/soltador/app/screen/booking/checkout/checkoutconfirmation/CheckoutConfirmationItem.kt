/*
 * Renders one lazy-list row of the checkout confirmation: a divider, the CheckoutButtons block
 * wired to the callbacks stored at construction, and a closing divider. The instance is built with
 * its data first and is then drawn by calling invoke inside a LazyItemScope. The date and share
 * callbacks are bound to this row's index and share info before they are passed down.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.design.mp.components.BDHorizontalDivider

class CheckoutConfirmationItem(
    private val services: List<CheckoutServiceSectionViewData>,
    private val expandedIds: Set<NewTmSummaryListItemId>,
    private val isExpanded: Boolean,
    private val onRetry: () -> Unit,
    private val onDateSelected: (Int) -> Unit,
    private val index: Int,
    private val onItemClick: (NewTmSummaryListItemId) -> Unit,
    private val onEdit: () -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val shareInfo: ShareLinkInfo,
    private val onShareLink: (ShareLinkInfo) -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        val context = LocalContext.current
        BDHorizontalDivider()
        // Binds the row's index so the child gets a no-argument click. remember keeps the same
        // lambda until onDateSelected or index changes, so index 2 always calls onDateSelected(2).
        val onDateClick = remember(onDateSelected, index) { { onDateSelected(index) } }
        val onShareClick = remember(shareInfo, onShareLink, context) { { onShareLink(shareInfo) } }
        CheckoutButtons(
            services = services,
            expandedIds = expandedIds,
            isExpanded = isExpanded,
            onRetry = onRetry,
            onDateSelected = onDateClick,
            onItemClick = onItemClick,
            onEdit = onEdit,
            onCancel = onCancel,
            onConfirm = onConfirm,
            onShareLink = onShareClick,
            onBack = onBack
        )
        BDHorizontalDivider()
    }
}
