/*
 * One class implements a set of unrelated callback interfaces, so a single object built with an
 * integer kind can stand in for any of them. Methods with more than one behaviour branch on kind,
 * and methods that ignore kind act the same for every instance. Kind is fixed at construction, so
 * a given instance always takes the same branch. Most methods cast their argument to the one type
 * they expect, so a wrong argument type ends in a ClassCastException rather than a fallback.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.transition.Transition
import com.cashfree.pg.base.d_2
import com.cashfree.pg.core.api.ui.CoreBaseActivity
import com.cashfree.pg.core.api.utils.AnalyticsUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.e0_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.core.view.OnApplyWindowInsetsListener
import java.io.Serializable
import progress.UpdateListener
import providers.ValueProvider
import shapes.Columns
import shapes.ColumnsOperator
import shapes.Consistent
import shapes.Laxistent
import transitions.ContestViewModel
import transitions.TimerUpdateTask

/**
 * Shared callback implementation; [kind] selects the behaviour of each callback.
 */
class CallbackDispatcher(val kind: Int) :
    OnApplyWindowInsetsListener,
    OnFailureListener,
    e0_2,
    LibraryVersionComponent.VersionExtractor<Any?>,
    Continuation<Any?, Any?>,
    d_2,
    ValueProvider,
    ColumnsOperator,
    OnCompleteListener<Any?>,
    UpdateListener,
    ContestViewModel {
        /**
         * Turns a Laxistent into a Consistent with the same originalWeight and returns every other
         * Columns value unchanged. Applying it twice therefore gives the same result as applying
         * it once.
         */
        override fun invoke(input: Columns): Columns = when (input) {
            is Laxistent -> Consistent(input.originalWeight)
            else -> input
        }

        /**
         * Copies the animator's current value onto one view property. Kind 21 sets translationX,
         * 22 sets translationY, 23 sets both scale axes to the same value, and any other kind sets
         * alpha. The animated value must be a Float or the cast throws.
         */
        override fun e(animator: ValueAnimator, view: View) {
            when (kind) {
                21 -> view.translationX = animator.animatedValue as Float
                22 -> view.translationY = animator.animatedValue as Float
                23 -> {
                    val animatedValue = animator.animatedValue as Float
                    view.scaleX = animatedValue
                    view.scaleY = animatedValue
                }
                else -> view.alpha = animator.animatedValue as Float
            }
        }

        /**
         * The Serializable must be a Boolean, or the cast throws before AnalyticsUtil is reached.
         */
        override fun a(serializable: Serializable) = AnalyticsUtil.a(serializable as Boolean)

        /**
         * Forwards to one TimerUpdateTask callback by kind: 25 start, 26 end, 27 cancel, 28 pause,
         * and any other kind resume. isReverse does not affect the choice.
         */
        override fun applyTransition(listener: TimerUpdateTask, transition: Transition, isReverse: Boolean) {
            when (kind) {
                25 -> listener.onTransitionStart(transition)
                26 -> listener.onTransitionEnd(transition)
                27 -> listener.onTransitionCancel(transition)
                28 -> listener.onTransitionPause()
                else -> listener.onTransitionResume()
            }
        }

        override fun onFailure(exc: Exception) = CoreBaseActivity.l(exc)

        /**
         * Progress updates are accepted and ignored, whatever progress and total are.
         */
        override fun onUpdate(progress: Long, total: Long) {
        }

        /**
         * The value must be a Context. Kinds 4, 5 and 6 each call a different
         * FirebaseCommonRegistrar function, and every other kind falls through to a.
         */
        override fun extract(value: Any?): String {
            val context = value as Context
            return when (kind) {
                4 -> FirebaseCommonRegistrar.c(context)
                5 -> FirebaseCommonRegistrar.b(context)
                6 -> FirebaseCommonRegistrar.d(context)
                else -> FirebaseCommonRegistrar.a(context)
            }
        }

        /**
         * Every call throws IllegalStateException instead of returning a value, whatever the kind.
         */
        override fun get(): Any? {
            throw IllegalStateException()
        }

        /**
         * Kind 8 hands the finished task to FcmBroadcastProcessor.d and every other kind to c. The
         * result becomes the continuation's value for the next task in the chain.
         */
        override fun then(issued: Task<Any?>): Any? = when (kind) {
            8 -> FcmBroadcastProcessor.d(issued)
            else -> FcmBroadcastProcessor.c(issued)
        }
    }
