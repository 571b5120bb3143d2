/*
 * Runs the Play in-app review flow: it requests review info and, on success, launches the review
 * for the given activity, logging any failure with Timber.
 */
package io.valvonia.sdk.manager

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * This manager is responsible for Android In-app Review
 */
object InAppReviewManager {

    private lateinit var mReviewManager: ReviewManager

    fun startInAppReviewFlow(activity: Activity) {
        // The manager is created once, from the first caller's activity, and reused afterwards.
        if (!::mReviewManager.isInitialized) {
            mReviewManager = ReviewManagerFactory.create(activity)
        }
        mReviewManager.requestReviewFlow().addOnSuccessListener { reviewInfo ->
            mReviewManager.launchReviewFlow(activity, reviewInfo)
        }.addOnFailureListener { e ->
            Timber.e(e)
        }
    }

}
