/*
 * A Coil image-request listener whose success and error callbacks both do nothing, so attaching it
 * leaves loading unchanged.
 */
package se.soltador.app.utils

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ImageLoadListener : ImageRequest.Listener {
    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) = Unit

    override fun onError(
        request: ImageRequest,
        result: ErrorResult
    ) = Unit
}
