package se.soltador.app.screen.main

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Handles the result of the review info request and launches the review flow when it succeeded.
 *
 * @param fragment provides the activity the review flow is launched from
 * @param reviewManager launches the review flow
 */
class ReviewTaskListener(
    val fragment: MainFragment,
    val reviewManager: ReviewManager,
) : OnCompleteListener<ReviewInfo> {

    /**
     * The review flow launches only after a successful request with an attached activity. Every
     * other path just hides the keyboard.
     */
    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = request.result
            // This is null once the fragment is detached, and then there is nothing to launch
            // from.
            val fragmentActivity = fragment.activity
            if (fragmentActivity != null) {
                val flow = reviewManager.launchReviewFlow(fragmentActivity, reviewInfo)
                flow.addOnFailureListener(MainFragmentListener(fragment))
            } else {
                fragment.hideKeyboard()
            }
        } else {
            // There was some problem, continue regardless of the result.
            fragment.hideKeyboard()
        }
    }
}
