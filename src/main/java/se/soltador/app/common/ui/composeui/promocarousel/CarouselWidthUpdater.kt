/*
 * Builds two callbacks that copy a measured carousel size into a shared MutableFloatState, so any
 * composable reading that state recomposes with the new value.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

                    /**
                     * The height comes from the laid-out size in pixels, converted to Float.
                     */
                    fun CarouselHeightUpdater(
                        carouselHeight: MutableFloatState,
                    ) = { coordinates: LayoutCoordinates ->
                        carouselHeight.floatValue = coordinates.size.height.toFloat()
                    }

                    fun CarouselWidthUpdater(
                        carouselWidth: MutableFloatState,
                    ) = { size: Float ->
                        carouselWidth.floatValue = size
                    }
