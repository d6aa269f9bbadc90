package se.soltador.app.screen.common.adapter

/**
 * A common item which should be implemented for items
 * which contain details about directions to some place.
 */
interface DirectionsContactPlaceCommonListable
