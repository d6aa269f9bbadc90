/*
 * Turns a placement config response into PlacementContent by looking up each of six slots by node
 * name in the response's node list, then copying that node into a text, action or image value.
 */
package com.selviren.mobile.sdk.core.osm.io

import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigContent
import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigNode
import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigNodeName
import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigResponseDto
import com.selviren.mobile.sdk.core.osm.placement.PlacementContent
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentAction
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentImage
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentText

/**
 * A field is null when content is null or its node is absent, so a sparse response yields a
 * partial PlacementContent. Images keep the node's alternativeText and url.
 */
internal fun PlacementConfigResponseDto.toPlacementContent(): PlacementContent {
    // Text slots copy only the node's value and action slots copy only label and url. The slots
    // are looked up independently, so one missing node does not affect the others.
    return PlacementContent(
        textMain = content?.findNode(PlacementConfigNodeName.TEXT_MAIN)
            ?.let { PlacementContentText(value = it.value) },
        textLegal = content?.findNode(PlacementConfigNodeName.TEXT_LEGAL)
            ?.let { PlacementContentText(value = it.value) },
        actionLearnMore = content?.findNode(PlacementConfigNodeName.ACTION_LEARN_MORE)
            ?.let { PlacementContentAction(label = it.label, url = it.url) },
        actionPrequalify = content?.findNode(PlacementConfigNodeName.ACTION_PREQUALIFY)
            ?.let { PlacementContentAction(label = it.label, url = it.url) },
        klarnaBadge = content?.findNode(PlacementConfigNodeName.KLARNA_BADGE)
            ?.let { PlacementContentImage(alternativeText = it.alternativeText, url = it.url) },
        klarnaLogo = content?.findNode(PlacementConfigNodeName.KLARNA_LOGO)
            ?.let { PlacementContentImage(alternativeText = it.alternativeText, url = it.url) },
    )
}

/**
 * Returns the first node whose name string exactly matches the enum's value, using a
 * case-sensitive comparison. If names are duplicated, later nodes are ignored. A null node list,
 * an empty list or no match all give null.
 */
internal fun PlacementConfigContent.findNode(name: PlacementConfigNodeName): PlacementConfigNode? {
    return nodes?.find { it.name == name.value }
}
