/*
 * A no-argument producer whose invocation always throws NullPointerException; its constructor is
 * protected.
 */
package se.soltador.app.extensions

public class BdThrowingProducer protected constructor() : () -> Any? {
    override fun invoke(): Any? =
        throw NullPointerException()
}
