package com.selviren.mobile.sdk.core.osm.assets

import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController

/** On-site messaging uses only the core assets (configuration and its URLs). */
internal interface OSMAssetsController : CoreAssetsController
