package se.soltador.app.screen.common.adapter

/**
 * This is a marker interface to identify big result items in lists.
 */
interface BigResultCommonListable
