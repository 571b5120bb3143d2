package io.valvonia.sdk.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import io.valvonia.sdk.util.extension.gone
import io.valvonia.sdk.util.extension.load
import io.valvonia.sdk.util.extension.visible

@BindingAdapter("loadImageUrl")
fun ImageView.loadImageUrl(url: String?) {
    // Passes the view's current size, which is 0 before layout.
    load(url, width, height)
}

/**
 * Hack for binding width to constraintlayout_width_percent attribute.
 */
@BindingAdapter("app:layout_constraintWidth_percent")
fun View.setLayoutConstraintWidthPercent(width: Float) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = width
}

/**
 * first is the target visibility, second the fade duration in ms. Any target other than VISIBLE
 * fades to alpha 0. Only GONE also changes visibility, at the end. A null target always animates,
 * and so does VISIBLE on a visible view that is not fully opaque.
 */
@BindingAdapter("animatedVisibility")
fun View.setAnimatedVisibility(newVisibility: Pair<Int?, Long>) {
    val view = this
    val oldVisibility = view.visibility
    if (newVisibility.first != null &&
        oldVisibility == newVisibility.first && (oldVisibility != View.VISIBLE || view.alpha == 1f)) {
        return
    }
    val willShow = (newVisibility.first == View.VISIBLE)
    val willHide = (newVisibility.first == View.GONE)
    view.animate()
        .alpha(if (willShow) 1f else 0f)
        .setDuration(newVisibility.second)
        .setListener(object : Animator.AnimatorListener {
            // Made visible at the start so the fade-in can be seen.
            override fun onAnimationStart(animation: Animator) {
                if (willShow)
                    view.visible()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (willHide)
                    view.gone()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
}

@BindingAdapter("animatedRotation")
fun View.setAnimatedRotation(rotationAnimation: Pair<Float, Long>) {
    // No animation if already at the target angle. second is the duration in ms.
    if (rotation == rotationAnimation.first) return
    val animation =
        ObjectAnimator.ofFloat(this, View.ROTATION, rotationAnimation.first)
    animation.duration = rotationAnimation.second
    animation.start()
}
