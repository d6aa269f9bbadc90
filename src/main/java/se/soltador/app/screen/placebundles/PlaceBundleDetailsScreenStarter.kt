/*
 * Declares an empty object in the bundle details screen package.
 */
package se.soltador.app.screen.placebundles

object PlaceBundleDetailsScreenStarter {}
