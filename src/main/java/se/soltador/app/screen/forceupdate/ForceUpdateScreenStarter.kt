/*
 * Declares an empty singleton object for the force-update screen.
 */
package se.soltador.app.screen.forceupdate

object ForceUpdateScreenStarter {
}
