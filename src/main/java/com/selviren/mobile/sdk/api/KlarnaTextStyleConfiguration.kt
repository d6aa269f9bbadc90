/*
 * Declares an empty configuration class whose only member is an empty nested Builder class.
 */
package com.selviren.mobile.sdk.api

class KlarnaTextStyleConfiguration {

    class Builder
}
