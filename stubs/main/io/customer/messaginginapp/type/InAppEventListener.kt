// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.messaginginapp.type

interface InAppEventListener {
    fun messageShown(message: InAppMessage)
    fun messageDismissed(message: InAppMessage)
    fun errorWithMessage(message: InAppMessage)
    fun messageActionTaken(message: InAppMessage, actionValue: String, actionName: String)
}
