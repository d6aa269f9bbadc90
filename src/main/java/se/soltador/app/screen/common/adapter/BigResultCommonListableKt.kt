/*
 * Each call returns a new anonymous marker object, so no two results compare equal.
 */
@file:JvmName("BigResultCommonListableKt")

package se.soltador.app.screen.common.adapter

fun toBigResultCommonListable(): BigResultCommonListable {
    return object : BigResultCommonListable {}
}
