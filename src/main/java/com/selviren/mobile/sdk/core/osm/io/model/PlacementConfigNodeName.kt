package com.selviren.mobile.sdk.core.osm.io.model

/** The names of the placement nodes the mapper reads; [value] is the node's "name" in the placement JSON. */
internal enum class PlacementConfigNodeName(val value: String) {
    TEXT_MAIN("TEXT_MAIN"),
    TEXT_LEGAL("TEXT_LEGAL"),
    ACTION_LEARN_MORE("ACTION_LEARN_MORE"),
    ACTION_PREQUALIFY("ACTION_PREQUALIFY"),
    KLARNA_BADGE("KLARNA_BADGE"),
    KLARNA_LOGO("KLARNA_LOGO"),
}
