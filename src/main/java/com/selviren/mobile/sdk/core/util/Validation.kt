package com.selviren.mobile.sdk.core.util

/** Outcome of checking an asset against its precondition. */
enum class Validation { SUCCESS, FAILURE, UNCERTAIN }
