/*
 * Exception whose message reads "Code: " followed by the given integer.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

@Keep
class SentryError(code: Int) : Exception("Code: $code")
