package com.selviren.mobile.sdk.core.util.platform

import android.util.Base64

private const val BASE64_URL_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

/** This text read as base64url (as in a JWT's parts), decoded to UTF-8 text; null when it is not. */
internal fun String.decodeBase64Url(): String? =
    runCatching { String(Base64.decode(this, BASE64_URL_FLAGS), Charsets.UTF_8) }.getOrNull()

/** These bytes as base64url without padding (as a PKCE verifier and challenge are sent). */
internal fun ByteArray.toBase64UrlString(): String = Base64.encodeToString(this, BASE64_URL_FLAGS)

/** The text's UTF-8 bytes in base64, on one line. */
internal fun String.toBase64(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
