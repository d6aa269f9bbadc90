/*
 * Draws one service row inside a lazy list, showing the service's name, description, duration,
 * prices, campaign data and wellness-card support, with a button labelled by the add string. Click
 * handlers are built once per callback and service pair, and a divider separates the row from the
 * next one.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.common.serviceItem
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

class ServiceItemContent(
    private val service: ServiceInfo,
    private val onRemove: (ServiceInfo) -> Unit,
    private val onSelect: (ServiceInfo) -> Unit,
    private val index: Int,
    private val services: List<ServiceInfo>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val horizontalPadding = BokaTheme.spacing.medium
        val verticalPadding = BokaTheme.spacing.medium
        val padding = PaddingValues(
            start = horizontalPadding,
            top = verticalPadding,
            end = horizontalPadding,
            bottom = verticalPadding,
        )
        // Keying remember on the callback and the service keeps the same action across
        // recompositions and builds a new one only when either changes, so the handler always
        // matches the current service.
        val onRemoveClick = remember(key1 = onRemove, key2 = service) {
            ServiceInfoClickAction(onRemove, service, 0)
        }
        val onSelectClick = remember(key1 = onSelect, key2 = service) {
            ServiceInfoClickAction(onSelect, service, 1)
        }

        // The row's main click goes to the action built from onRemove, and its read-more link goes
        // to the one built from onSelect.
        serviceItem(
            title = service.name,
            description = service.description,
            duration = service.duration,
            price = service.price,
            originalPrice = service.originalPrice,
            isSistaMinuten = service.isSistaMinuten,
            campaignEndDate = service.campaignEndDate,
            subtitle = null,
            supportsWellnessCard = service.supportsWellnessCard,
            onClick = onRemoveClick as () -> Unit,
            onReadMore = onSelectClick as () -> Unit,
            contentPadding = padding,
            textRes = R.string.add,
        )
        // No divider after the last service in the list
        if (index != services.lastIndex) {
            // With three services, indexes 0 and 1 draw a divider, while index 2 equals lastIndex
            // and draws none.
            BDHorizontalDivider(
                Modifier.padding(horizontal = BokaTheme.spacing.medium),
            )
        }
    }
}
