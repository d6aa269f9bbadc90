/*
 * Defines PlaceDetailsBannersHelper as a class with no members or behavior.
 */
package se.soltador.app.screen.place.placedetails.fragment

class PlaceDetailsBannersHelper
