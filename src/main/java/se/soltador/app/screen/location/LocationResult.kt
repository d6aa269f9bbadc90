package se.soltador.app.screen.location

/**
 * What the location screen publishes on LocationDataHelper.locationEvent once it closes: the
 * location is ready, and with a device position when one was read.
 */
sealed class LocationResult {
    open class LocationReady : LocationResult() {
        class LocationReadyWithPosition : LocationReady()
    }
}
