/*
 * Shows a feedback form from the API as a sliding panel laid over an activity's content, and holds
 * the SDK's shared state in one singleton. init must run first: it stores app details, registers
 * for activity lifecycle events, initialises Hawk storage and starts font preloading.
 * showFeedbackDialog works inside the activity's lifecycleScope. It requests the form, builds a
 * FeedbackFormContentView with a listener, attaches it to the content root, preloads images and
 * fonts in parallel, then slides it in after layout. Several parts share
 * mCurrentFeedbackDialogView, mCurrentFeedbackDialogData and the two jobs, and every dismissal
 * path goes through closeCurrentFloatingView.
 */
package io.valvonia.sdk

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.orhanobut.hawk.Hawk
import io.valvonia.sdk.api.ApiManager
import io.valvonia.sdk.api.ApiResult
import io.valvonia.sdk.customview.FeedbackFormContentView
import io.valvonia.sdk.manager.InAppReviewManager
import io.valvonia.sdk.model.Font
import io.valvonia.sdk.model.Form
import io.valvonia.sdk.util.CacheUtils
import io.valvonia.sdk.util.Constants
import io.valvonia.sdk.util.GlideApp
import io.valvonia.sdk.util.ToastUtils
import io.valvonia.sdk.util.extension.getScreenHeight
import io.valvonia.sdk.util.extension.getScreenWidth
import io.valvonia.sdk.util.extension.isThisATablet
import io.valvonia.sdk.util.extension.openUrlWithCustomTabs
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The object keeps a View in mCurrentFeedbackDialogView; closeCurrentFloatingView sets that field
 * back to null, and it also runs when an activity is destroyed.
 */
@SuppressLint("StaticFieldLeak")
object ValvoNiaSdk : Application.ActivityLifecycleCallbacks {
    /**
     * Filled by init from the application's package name; null until init runs.
     */
    internal var mAppPackageName: String? = null
    internal var mAppSecret: String? = null
    /**
     * Set once the dialog view is built, and cleared as soon as a close starts, before the
     * slide-out finishes; while it is non-null, the language, user id and metadata setters do
     * nothing.
     */
    internal var mCurrentFeedbackDialogView: View? = null
    /**
     * Holds the form the API returned last: first the requested form, then each successful submit
     * response, which the listener uses for the form id and to restore the non-extra form.
     */
    internal var mCurrentFeedbackDialogData: Form? = null

    /**
     * A second showFeedbackDialog call returns while this job is still active, so only one form
     * request runs at a time.
     */
    internal var mRequestFormJob: Job? = null
    /**
     * Replaced on each submit, and cancelled by the close button so a late response does not
     * update a closed dialog.
     */
    internal var mSubmitFormJob: Job? = null

    /**
     * Milliseconds used for both the slide-in and slide-out animations.
     */
    private const val SLIDE_ANIMATION_DURATION = 300L

    /**
     * get app info, init Hawk and logging, preload fonts
     */
    fun init(application: Application, appSecret: String) {
        // get app info
        mAppPackageName = application.packageName
        mAppSecret = appSecret

        // life cycle listener
        application.registerActivityLifecycleCallbacks(this)

        // init third party libraries
        Hawk.init(application.applicationContext).build()

        // set up logging
        Timber.plant(Timber.DebugTree())

        // save UUID for identitying devices
        CacheUtils.saveDeviceUUID(application.applicationContext)

        // preload fonts
        GlobalScope.launch {
            // Runs in GlobalScope, so it is tied to no activity; a failed font-list request is
            // ignored without logging.
            when (val apiResponse = ApiManager.getPreloadFonts()) {
                is ApiResult.Success -> {
                    // Fonts with a blank file_url are skipped, and each remaining font gets its
                    // own IO child coroutine, so the downloads run in parallel.
                    apiResponse.data?.fonts?.filterNot { it.file_url.isNullOrBlank() }?.forEach {
                        launch(Dispatchers.IO) {
                            // Only the Boolean of the returned pair is used, to log whether the
                            // font is now on disk.
                            when (preloadFont(application, it).second) {
                                true -> {
                                    Timber.d("Preload succeed: ${it.file_url}")
                                }
                                else -> {
                                    Timber.d("Preload failed: ${it.file_url}")
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * set the language code
     * ignored while the dialog is shown
     */
    fun setLanguage(languageCode: String) {
        // The check looks only at the attached view, so a language set while a form request is
        // still in flight is still saved.
        if (mCurrentFeedbackDialogView != null) {
            return
        }
        CacheUtils.saveLanguageCode(languageCode)
    }

    fun getCurrentLanguage(): String {
        return CacheUtils.getLanguageCode()
    }

    /**
     * set the user id
     * ignored while the dialog is shown
     */
    fun setUserId(userId: String?) {
        if (mCurrentFeedbackDialogView != null) {
            return
        }
        CacheUtils.saveUserId(userId)
    }

    fun getCurrentUserId(): String {
        return CacheUtils.getUserId()
    }

    /**
     * set metadata string
     * ignored while the dialog is shown
     */
    fun setMetadata(metadata: String?) {
        if (mCurrentFeedbackDialogView != null) {
            return
        }
        // Metadata goes straight into Hawk under SLUG_METADATA, rather than through CacheUtils
        // like the language and user id.
        Hawk.put(Constants.SLUG_METADATA, metadata)
    }

    fun getCurrentMetadata(): String? {
        // The contains check makes a missing key return null explicitly.
        return if (Hawk.contains(Constants.SLUG_METADATA)) {
            Hawk.get<String>(Constants.SLUG_METADATA)
        } else {
            null
        }
    }

    /**
     * force dismiss the feedback dialog
     */
    fun forceDismiss(activity: Activity) {
        // Unlike the close button, this path does not cancel mSubmitFormJob; it only slides out
        // and removes the view.
        closeCurrentFloatingView(activity)
    }

    /**
     * show feedback dialog
     */
    fun showFeedbackDialog(activity: Activity, formSlug: String, eventTag: String?, debug: Boolean) {
        // A dialog already attached to this activity's content root, found by its tag, blocks a
        // second one.
        if (getContentViewGroup(activity)?.findViewWithTag<FeedbackFormContentView>(Constants.TAG_FEEDBACK_DIALOG) != null) {
            return
        }
        if (mRequestFormJob?.isActive == true) {
            return
        }

        // For an activity that is not an AppCompatActivity the scope is null, so launch never
        // runs, nothing is shown and mRequestFormJob becomes null.
        val currentActivity = activity as? AppCompatActivity
        val activityScope = currentActivity?.lifecycleScope
        val inTabletMode = activity.isThisATablet()
        mRequestFormJob = activityScope?.launch {
            // request form data from api
            val apiResponse = ApiManager.requestForm(formSlug, if (debug) 1 else 0, eventTag)
            // A Failure is logged, and is toasted only in debug mode; any other non-success result
            // ends silently.
            if (apiResponse !is ApiResult.Success) {
                if (apiResponse is ApiResult.Failure) {
                    Timber.e(apiResponse.error)
                    if (debug) {
                        ToastUtils.showError(activity, apiResponse.error.message)
                    }
                }
                return@launch
            }

            // The stored form is updated before the title and theme checks, so a form without them
            // replaces mCurrentFeedbackDialogData but shows nothing.
            val data = apiResponse.data ?: return@launch
            mCurrentFeedbackDialogData = data
            if (mCurrentFeedbackDialogData?.title.isNullOrBlank()) {
                return@launch
            }
            if (mCurrentFeedbackDialogData?.theme == null) {
                return@launch
            }

            // The intrusive flag decides the collapsed start, the dialog width and height, its
            // gravity and its offscreen slide distance.
            val isIntrusive = apiResponse.data?.checkIntrusiveStyle() ?: false

            // create content view
            val contentView = FeedbackFormContentView(activity).apply {
                this.id = View.generateViewId()
                this.tag = Constants.TAG_FEEDBACK_DIALOG
                this.mIsSubmittedForm = false
                this.mIsUsingExtraForm = false
                this.mInTabletMode = inTabletMode
                // Example: on a tablet with a non-intrusive form the dialog starts collapsed; on a
                // phone it never starts collapsed.
                this.mIsCollapsed = inTabletMode && !isIntrusive // collapse dialog by default if not in intrusive style
                this.mIsSubmitting = false
                this.mData = apiResponse.data
                this.mListener = object : FeedbackFormContentView.Listener {
                    override fun onLaunchUrlClick(url: String) {
                        url.openUrlWithCustomTabs(activity)
                    }

                    override fun onCloseDialogClick() {
                        // cancel active jobs
                        mSubmitFormJob?.cancel()

                        // close dialog
                        closeCurrentFloatingView(activity)
                    }

                    // Returns from an extra form to the stored form while keeping the dialog open.
                    override fun onShowOriginalFormClick() {
                        this@apply.mIsUsingExtraForm = false
                        this@apply.mData = mCurrentFeedbackDialogData
                        this@apply.reloadViewsVisibility(true)
                    }

                    // With an extra form showing, the dialog falls back to the stored form and
                    // stays open; otherwise it closes before the store link opens.
                    override fun onGoToStoreReviewClick(storeUrl: String) {
                        // close dialog / use the original form
                        if (this@apply.mIsUsingExtraForm) {
                            this@apply.mIsUsingExtraForm = false
                            this@apply.mData = mCurrentFeedbackDialogData
                            this@apply.reloadViewsVisibility(true)
                        } else {
                            closeCurrentFloatingView(activity)
                        }

                        // launch play store
                        try {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(storeUrl)
                                )
                            )
                        } catch (e: Exception) {
                            // Starting the ACTION_VIEW intent can throw, for instance when no app
                            // handles the URI; the error is logged and toasted, and the dialog
                            // state set above is kept.
                            Timber.e(e)
                            ToastUtils.showError(this@apply.context, e.message)
                        }
                    }

                    override fun onSubmitClick(
                        starRating: Int?,
                        numberRating: Int?,
                        selectedOptions: String?,
                        comment: String?,
                        isAutoSubmit: Boolean
                    ) {
                        // Without a form id nothing is submitted and mIsSubmitting stays
                        // unchanged.
                        val formId = mCurrentFeedbackDialogData?.id ?: return

                        // select rating type and value to submit
                        val rating = when {
                            mCurrentFeedbackDialogData?.checkShouldShowRatingStar() == true -> starRating ?: 0
                            mCurrentFeedbackDialogData?.checkShouldShowRatingNumber() == true -> numberRating ?: 0
                            else -> 0
                        }

                        // send form data to api
                        mSubmitFormJob = activityScope.launch {
                            this@apply.mIsSubmitting = true

                            val apiResponse =
                                ApiManager.submitForm(formId, formSlug, rating, selectedOptions, comment, if (debug) 1 else 0, isAutoSubmit, eventTag)

                            // After the close button cancels the job, the response is dropped and
                            // the removed view is left untouched.
                            if (!isActive) {
                                return@launch
                            }

                            if (apiResponse is ApiResult.Success) {
                                // The submit response replaces the stored form, so a later restore
                                // of the non-extra form shows this response rather than the first
                                // request's form.
                                mCurrentFeedbackDialogData = apiResponse.data
                                this@apply.mIsSubmitting = false
                                this@apply.mIsSubmittedForm = true
                                // If the response carries extra_form, that form is shown;
                                // otherwise the response form itself is shown.
                                this@apply.mIsUsingExtraForm = (apiResponse.data?.extra_form != null)
                                this@apply.mData = when (this@apply.mIsUsingExtraForm) {
                                    true -> apiResponse.data?.extra_form
                                    else -> apiResponse.data
                                }
                                this@apply.reloadViewsVisibility(true)

                                // The response decides whether the in-app review flow starts right
                                // after a successful submit.
                                if (apiResponse.data?.checkNeedAutoLaunchStoreReview() == true) {
                                    InAppReviewManager.startInAppReviewFlow(activity)
                                }
                            } else if (apiResponse is ApiResult.Failure) {
                                // Submit failures reset the flag and are toasted whether or not
                                // debug is set.
                                this@apply.mIsSubmitting = false
                                Timber.e(apiResponse.error)
                                ToastUtils.showError(activity, apiResponse.error.message)
                            }
                        }
                    }
                }
            }
            // This first pass runs before the view is attached and passes false; every later
            // reload from the listener passes true.
            contentView.reloadViewsVisibility(false)
            // From this point on the language, user id and metadata setters are ignored.
            mCurrentFeedbackDialogView = contentView

            // add content view to activity root
            if (inTabletMode) {
                // Tablet width is 60% of the screen for intrusive forms and 30% otherwise.
                // Example: a 1600 px screen gives 960 px or 480 px.
                val dialogWidthRatio = if (isIntrusive) 0.6f else 0.3f
                val dialogWidth = (activity.getScreenWidth() * dialogWidthRatio).toInt()
                activity.addContentView(
                    contentView,
                    FrameLayout.LayoutParams(dialogWidth, LayoutParams.WRAP_CONTENT)
                        .apply {
                            gravity = when (isIntrusive) {
                                true -> Gravity.CENTER
                                else -> Gravity.BOTTOM
                            }
                        }
                )
            } else {
                // On phones the dialog spans the full width; intrusive forms also fill the height,
                // and others wrap their content at the bottom.
                activity.addContentView(
                    contentView,
                    FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        when (isIntrusive) {
                            true -> LayoutParams.MATCH_PARENT
                            else -> LayoutParams.WRAP_CONTENT
                        }
                    ).apply {
                        gravity = Gravity.BOTTOM
                    }
                )
            }

            // preload image (jobs done concurrently)
            val preloadImages = mutableListOf<String>()
            apiResponse.data?.image_file_url?.let { preloadImages.add(it) }
            apiResponse.data?.preload_images?.let { preloadImages.addAll(it) }
            preloadImages
                .map {
                    activityScope.async(Dispatchers.IO) {
                        preloadImage(activity, it)
                    }
                }
                .awaitAll()

            // preload font (jobs done concurrently)
            apiResponse.data?.fonts
                ?.filterNot { it.file_url.isNullOrBlank() }
                ?.map {
                    activityScope.async(Dispatchers.IO) {
                        preloadFont(activity, it)
                    }
                }
                ?.awaitAll()

            // show the floating view with animation (slide up from bottom of the screen)
            mCurrentFeedbackDialogView?.run {
                // Added after the preloads, when the view may already be laid out, so a new layout
                // pass is requested below.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // onGlobalLayout fires on every layout pass, and the slide needs a real
                    // height, so unmeasured passes are skipped.
                    override fun onGlobalLayout() {
                        // wait until the view is measured
                        if (measuredWidth <= 0 || measuredHeight <= 0) {
                            return
                        }

                        // the listener is only needed once
                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // move view to offscreen position
                        this@run.animate().translationY(getOffscreenPosition(context, height, inTabletMode, isIntrusive))
                            .apply {
                                // A collapsed tablet dialog is left-aligned by Gravity.BOTTOM, so
                                // this shift centres it at three quarters of the screen. Example:
                                // screen 1600, width 480 gives 1200 − 240 = 960.
                                if (inTabletMode && !isIntrusive) {
                                    translationX(activity.getScreenWidth() * 0.75f - this@run.width / 2f)
                                }
                            }
                            .setDuration(0L)
                            .start()

                        // slide up the view
                        this@run.animate().translationY(0f)
                            .setDuration(SLIDE_ANIMATION_DURATION)
                            .start()
                    }
                })
                // The view may already have been laid out during the preloads, so a new layout
                // pass is needed to make the listener fire.
                requestLayout()
            }
        }
    }

    /**
     * suspendCoroutine turns Glide's callbacks into a result: it resumes once with the URL and
     * whether the image reached Glide's cache. preload() loads without a display target, and
     * returning false leaves Glide's default handling in place.
     */
    private suspend fun preloadImage(context: Context, fileUrl: String): Pair<String, Boolean> {
        return suspendCoroutine { cont ->
            GlideApp.with(context) // use Glide to cache images
                .load(fileUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        cont.resume(Pair(fileUrl, false))
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // job done
                        cont.resume(Pair(fileUrl, true))
                        return false
                    }
                })
                .preload()
        }
    }

    /**
     * Both the local file name and the URL are required; without them the font counts as not
     * loaded.
     */
    private suspend fun preloadFont(context: Context, font: Font): Pair<Font, Boolean> {
        if (font.file.isNullOrBlank() || font.file_url.isNullOrBlank()) {
            return Pair(font, false)
        }

        // ensure the proper folder in storage exists
        val dir = File(context.filesDir, "fonts")
        if (!dir.exists()) {
            dir.mkdir()
        }

        // determine local file name and check existence
        val localFontFile = File(context.filesDir, "fonts/${font.file}")
        // The canonical path must stay inside the fonts folder. Example: a file name "../x.ttf"
        // resolves outside it and is rejected without downloading.
        if (!localFontFile.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            return Pair(font, false)
        }
        // A file already on disk counts as loaded and is not downloaded again.
        if (localFontFile.exists()) {
            return Pair(font, true)
        }

        // download and save font file
        when (val apiResponse = ApiManager.downloadFile(font.file_url)) {
            is ApiResult.Success -> {
                // use closes both the response body and the output stream, even when the copy
                // throws.
                try {
                    apiResponse.data
                        ?.use { body ->
                            localFontFile.outputStream().use { output ->
                                body.byteStream().copyTo(output)
                            }
                        }
                } catch (e: IOException) {
                    // a download broken off partway leaves no partial file to count as loaded
                    localFontFile.delete()
                    return Pair(font, false)
                }
                return Pair(font, true)
            }
            else -> {
                return Pair(font, false)
            }
        }
    }

    /**
     * The offscreen translation starts at the dialog height, enough for a bottom-anchored dialog.
     * A centred intrusive tablet dialog adds half the free space. Example: screen 2000, dialog 800
     * gives 800 + 600 = 1400.
     */
    private fun getOffscreenPosition(context: Context, dialogHeight: Int, inTabletMode: Boolean, isIntrusiveStyle: Boolean): Float {
        val screenHeight = context.getScreenHeight()
        var position = dialogHeight.toFloat()
        if (inTabletMode && isIntrusiveStyle) {
            position += (screenHeight - dialogHeight) / 2f
        }
        return position
    }

    /**
     * close the feedback dialog
     */
    private fun closeCurrentFloatingView(activity: Activity) {
        // get view; a dialog shown in another activity is left alone
        val dialogViewToClose = mCurrentFeedbackDialogView?.takeIf { it.context == activity } ?: getContentViewGroup(activity)
            ?.findViewWithTag<View>(Constants.TAG_FEEDBACK_DIALOG)
            ?: return

        // animate to offscreen and remove view
        dialogViewToClose.animate()
            .translationY(getOffscreenPosition(dialogViewToClose.context, dialogViewToClose.height, dialogViewToClose.context.isThisATablet(), mCurrentFeedbackDialogData?.checkIntrusiveStyle() ?: false))
            .setDuration(SLIDE_ANIMATION_DURATION)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The view leaves the content root only when the slide-out ends. The static
                // reference is cleared right after the animation starts, and the offscreen
                // distance uses the intrusive flag of the form stored at that moment.
                override fun onAnimationEnd(animation: Animator) {
                    getContentViewGroup(activity)?.removeView(dialogViewToClose)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .start()

        // revoke reference to dialog view
        mCurrentFeedbackDialogView = null
    }

    /**
     * addContentView places the dialog in the android.R.id.content container, so the tag lookups
     * and the removal search there.
     */
    private fun getContentViewGroup(activity: Activity): ViewGroup? {
        return activity.findViewById(android.R.id.content)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Drops the dialog and its static reference when its activity goes away.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // Closing only affects a dialog in this activity, because the stored view is used only
        // when its context is this activity; otherwise this activity's content root is searched by
        // tag.
        closeCurrentFloatingView(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
