/*
 * Declares an empty singleton object with no members.
 */
package com.selviren.mobile.sdk.api.expressbutton

object KlarnaExpressButtonEvent
