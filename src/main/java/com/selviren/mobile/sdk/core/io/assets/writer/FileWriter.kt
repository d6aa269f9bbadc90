package com.selviren.mobile.sdk.core.io.assets.writer

/** The lock every asset file write holds, so two managers never write at once. */
internal object FileWriter
