/*
 * Names the three server environments, each with a fixed integer value.
 */
package se.soltador.app.common.model

enum class AppServerEnvironment(val value: Int) {
    PRODUCTION(1),
    TEST(2),
    DEVELOPMENT(3);

    companion object
}
