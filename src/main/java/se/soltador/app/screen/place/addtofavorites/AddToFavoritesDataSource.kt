/*
 * Empty interface used as the data source type for AddToFavoritesAnalytics.
 */
package se.soltador.app.screen.place.addtofavorites

interface AddToFavoritesDataSource
