package com.selviren.mobile.sdk.core.authorization

/**
 * The OAuth client kind a sign-in runs as: a public client (the app itself, with PKCE) or a
 * confidential one (the merchant's backend finishes the exchange); [value] is its analytics name.
 */
enum class AuthorizationClientType(val value: String) {
    PUBLIC("public"),
    CONFIDENTIAL("confidential")
}
