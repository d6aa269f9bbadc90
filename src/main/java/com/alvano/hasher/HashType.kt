/*
 * Maps each supported hash algorithm to its name string, which getValue returns unchanged for
 * every constant.
 */
package com.alvano.hasher

enum class HashType(private val value: String) {
	MD5("MD5"),
	SHA_256("SHA-256"),
	SHA_1("SHA-1"),
	SHA_512("SHA-512"),
	SHA_384("SHA-384");
	
	fun getValue(): String =
		when (this) {
			MD5 -> this.value
			SHA_256 -> this.value
			SHA_1 -> this.value
			SHA_512 -> this.value
			SHA_384 -> this.value
		}
}
