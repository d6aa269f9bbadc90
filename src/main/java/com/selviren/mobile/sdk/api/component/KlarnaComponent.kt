package com.selviren.mobile.sdk.api.component

/**
 * Any SDK component a host can hold and receive events from.
 */
interface KlarnaComponent
