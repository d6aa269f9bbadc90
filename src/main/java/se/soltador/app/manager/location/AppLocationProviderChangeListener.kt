/*
 * Lets an object be told when location providers turn on or off.
 */
package se.soltador.app.manager.location

interface AppLocationProviderChangeListener {
    fun onProviderChanged()
}
