/*
 * Zero-argument dialog callbacks chosen by index. Index 0 raises permissionEvent and flags a
 * recheck as pending on resume; any other index clears that flag and publishes the location
 * result.
 */
package se.soltador.app.screen.location

class LocationFragmentThunk(private val fragment: LocationFragment, private val index: Int) : Function0<Unit> {
    override operator fun invoke() {
        when (index) {
            0 -> {
                fragment.viewModel.run {
                    permissionEvent.value = Unit
                    resumeCheckPending = true
                }
            }
            else-> {


            fragment.viewModel.run {
                resumeCheckPending = false
                publishLocationResult()
            }
            }

        }
    }

}
