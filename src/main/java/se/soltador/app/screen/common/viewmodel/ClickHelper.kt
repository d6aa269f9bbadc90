/*
 * Holds one mutable last-click timestamp, which starts at 0.
 */
package se.soltador.app.screen.common.viewmodel

class ClickHelper {
    var lastClickTime: Long = 0
}
