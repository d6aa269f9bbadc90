/*
 * Declares a singleton object that currently holds no members or state.
 */
package com.selviren.mobile.sdk.core.signin

internal object SignInJsonKeys
