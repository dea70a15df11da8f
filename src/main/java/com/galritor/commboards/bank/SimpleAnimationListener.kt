/*
 * Gives every Animator.AnimatorListener callback an empty body, so a subclass overrides only the
 * events it handles.
 */
package com.galritor.commboards.bank

import android.animation.Animator

open class SimpleAnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
