// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.messaginginapp.type

data class InAppMessage(
    val messageId: String,
    val deliveryId: String?,
    val queueId: String?,
)
