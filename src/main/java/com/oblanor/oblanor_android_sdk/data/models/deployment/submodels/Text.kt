package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * A form's fixed texts (buttons, last page, screenshot captions, error messages).
 */
data class Text(
    val btnLastBackText: String? = null,
    val btnOpenText: String? = null,
    val btnSubmitText: String? = null,
    val lastPageHeaderText: String? = null,
    val lastPageTitle: String? = null,
    val restartButtonText: String? = null,
    val screenCaptureHint: String? = null,
    val screenCaptureSelected: String? = null,
    val screenCaptureText: String? = null,
    val screenCaptureTouchBtnText: String? = null,
    val screenshotCheckboxLabel: String? = null,
    val skipText: String? = null,
    val errors: Errors? = null
)
