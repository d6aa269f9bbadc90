/*
 * Declares an EnabledDisabledState object in the util package, with no members.
 */
package se.soltador.design.mp.components.util

object EnabledDisabledState
