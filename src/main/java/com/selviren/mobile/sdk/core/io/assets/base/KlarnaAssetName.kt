package com.selviren.mobile.sdk.core.io.assets.base

/** The assets the SDK keeps, each under its own file in the app's files directory. */
internal enum class KlarnaAssetName(val fileName: String) {
    Config("klarna_config.json"),
    MessageBridge("klarna_message_bridge.js"),
    MessageBridgePrecondition("klarna_message_bridge_precondition.json"),
    InitScript("klarna_init_script.js"),
    InitScriptPrecondition("klarna_init_script_precondition.json"),
    PaymentsWrapper("klarna_payments_wrapper.html"),
    PaymentsWrapperPreconditions("klarna_payments_wrapper_precondition.json"),
    PostPurchaseWrapper("KlarnaPostPurchaseWrapper.js"),
    PostPurchaseWrapperPreconditions("nativePreconditions.json")
}
