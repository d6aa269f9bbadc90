package se.soltador.app.screen.common.adapter

/**
 * An common item which should be implemented for items
 * which contain details about place (hours, info, address, etc.).
 */
interface ContactPlaceCommonListable
