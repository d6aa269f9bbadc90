/*
 * Declares a singleton object that, as shown, holds no members.
 */
package com.selviren.mobile.sdk.core.expressbutton.di

object ExpressButtonDependencyContainerFactory
