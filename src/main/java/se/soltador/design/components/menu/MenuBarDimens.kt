package se.soltador.design.components.menu

import androidx.compose.ui.unit.dp

/**
 * Height of the bottom menu bar; also the bottom padding the shared menu bar state starts with.
 */
internal val BAR_HEIGHT = 60.dp
