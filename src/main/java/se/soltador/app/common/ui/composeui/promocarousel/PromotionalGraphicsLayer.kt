/*
 * Builds graphics-layer blocks that read two State<Float> values each time the block is invoked
 * and pass them to the scope, so changing either state changes the layer without recomposition.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

                    /**
                     * Passes the complement of alpha: an alpha of 0.25 reaches c as 0.75, and 0
                     * reaches it as 1.
                     */
                    fun PromotionalGraphicsLayer(
                        alphaState: State<Float>,
                        scaleState: State<Float>,
                    ) = { scope: GraphicsLayerScope
                        ->
                        scope.c(1f - alphaState.value)
                        scope.h(scaleState.value)
                    }

                    /**
                     * Alpha is passed unchanged here, and the parameter order is the reverse of
                     * the function above, so callers should name arguments.
                     */
                    fun ScaffoldGraphicsLayer(
                        scaleState: State<Float>,
                        alphaState: State<Float>,
                    ) = { scope: GraphicsLayerScope
                        ->
                        scope.h(scaleState.value)
                        scope.c(alphaState.value)
                    }
