/*
 * Declares an empty singleton object that holds no members or state.
 */
package se.soltador.app.screen.common.fragment

object FragmentTag
