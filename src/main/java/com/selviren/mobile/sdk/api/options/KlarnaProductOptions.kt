package com.selviren.mobile.sdk.api.options

/**
 * Product options a host sets on a component; none are defined yet.
 */
class KlarnaProductOptions
