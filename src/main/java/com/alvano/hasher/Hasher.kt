/*
 * Declares Hasher with only an empty companion object.
 */
package com.alvano.hasher

class Hasher {
	companion object
}
