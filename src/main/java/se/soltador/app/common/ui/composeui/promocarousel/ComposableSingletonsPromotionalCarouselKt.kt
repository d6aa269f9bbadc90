/*
 * Creates ComposableLambda singletons once at file level, so the same lambda instances are reused
 * instead of being rebuilt on each composition.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.dispatch.PreviewComposables

/**
 * Public, so carousel code in other files can refer to this same instance.
 */
val promotionalItemLambda: ComposableLambda                   = composableLambdaInstance(1891766661, false, PreviewComposables(24))
private val promotionalItemLambdaUnused: ComposableLambda     = composableLambdaInstance(596253842, false, PreviewComposables(25))
