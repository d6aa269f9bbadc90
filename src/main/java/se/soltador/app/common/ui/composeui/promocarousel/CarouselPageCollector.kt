/*
 * Turns a page-index callback into a coroutine FlowCollector, so a flow of page numbers can be
 * collected straight into it.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import kotlinx.coroutines.flow.FlowCollector

internal class CarouselPageCollector(
  private val onPageChanged: (Int) -> Unit,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    onPageChanged(value)
  }
}
