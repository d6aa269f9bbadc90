/*
 * Style configuration type; its private constructor blocks creation from outside the class.
 */
package com.selviren.mobile.sdk.api.osm

class KlarnaOSMStyleConfiguration private constructor() {

    class Builder {}
}
