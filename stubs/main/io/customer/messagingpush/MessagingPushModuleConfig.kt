// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.messagingpush

class MessagingPushModuleConfig private constructor(val autoTrackPushEvents: Boolean) {
    class Builder {
        private var autoTrackPushEvents = true

        fun setAutoTrackPushEvents(autoTrackPushEvents: Boolean): Builder =
            apply { this.autoTrackPushEvents = autoTrackPushEvents }

        fun build(): MessagingPushModuleConfig = MessagingPushModuleConfig(autoTrackPushEvents)
    }
}
