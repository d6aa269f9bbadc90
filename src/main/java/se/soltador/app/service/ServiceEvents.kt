package se.soltador.app.service

import com.hadilq.liveevent.LiveEvent

/**
 * Events, coming from Services.
 */
object ServiceEvents {

    /**
     * An event when a new Firebase token is received.
     */
    val onCloudMessagingTokenChanged by lazy { LiveEvent<String>() }
}
