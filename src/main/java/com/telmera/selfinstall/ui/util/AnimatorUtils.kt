/*
 * Four helpers inflate a fade Animator from an animator resource, bind it to the given view and
 * optionally attach a listener. Each returns the animator without starting it, so the caller must
 * call start().
 */
package com.telmera.selfinstall.ui.util

import android.animation.Animator
import android.animation.AnimatorInflater
import android.view.View
import com.telmera.selfinstall.R

fun loadFadeLowToHighAnimation(
    view: View?,
    animatorListener: (() -> Animator.AnimatorListener)? = null
): Animator =
    AnimatorInflater.loadAnimator(view?.context, R.animator.fade_low_to_high).apply {
        setTarget(view)
        // The listener factory is called once per load, and the listener it returns is added to
        // this animator only.
        animatorListener?.let { addListener(it()) }
    }

fun loadFadeHighToLowAnimation(
    view: View?,
    animatorListener: (() -> Animator.AnimatorListener)? = null
): Animator =
    AnimatorInflater.loadAnimator(view?.context, R.animator.fade_high_to_low).apply {
        setTarget(view)
        animatorListener?.let { addListener(it()) }
    }

fun loadFadeInAnimation(
    view: View?,
    animatorListener: (() -> Animator.AnimatorListener)? = null
): Animator =
    AnimatorInflater.loadAnimator(view?.context, R.animator.fade_in).apply {
        setTarget(view)
        animatorListener?.let { addListener(it()) }
    }

fun loadFadeOutAnimation(
    view: View?,
    animatorListener: (() -> Animator.AnimatorListener)? = null
): Animator =
    AnimatorInflater.loadAnimator(view?.context, R.animator.fade_out).apply {
        setTarget(view)
        animatorListener?.let { addListener(it()) }
    }
