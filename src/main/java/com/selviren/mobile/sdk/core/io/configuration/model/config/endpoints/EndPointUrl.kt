package com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints

import kotlinx.serialization.Serializable

/** An endpoint's address split as the configuration file gives it. */
@Serializable
data class EndPointUrl(val scheme: String = "https", val host: String, val path: String = "")

/** The full address, e.g. "https" + "host.example" + "/a/b" gives "https://host.example/a/b". */
internal fun EndPointUrl.toUrlString(): String = "$scheme://$host$path"
