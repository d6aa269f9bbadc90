/*
 * Declares a restricted subtype of KlarnaComponent with no added members.
 */
package com.selviren.mobile.sdk.api.component

import androidx.annotation.RestrictTo

@RestrictTo
interface KlarnaSingleComponent : KlarnaComponent
