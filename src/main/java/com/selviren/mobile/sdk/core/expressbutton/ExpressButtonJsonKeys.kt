/*
 * Declares an empty internal object with no members to share.
 */
package com.selviren.mobile.sdk.core.expressbutton

internal object ExpressButtonJsonKeys
