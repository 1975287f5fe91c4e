package app.callbacks

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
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
import insets.InsetsListener
import insets.ViewInsets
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
    InsetsListener,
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
         * The same insets object is always returned. Kind 0 pads left, top and right from type 7
         * and sets bottom padding to 0. Kind 1 changes only the bottom margin. All other kinds pad
         * all four sides from type 7.
         */
        override fun applyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
            when (kind) {
                0 -> {
                    val impl = insets.impl
                    val bars = impl.getInsets(7)
                    impl.getInsets(8)
                    impl.isVisible(8)
                    view.setPadding(bars.left, bars.top, bars.right, 0)
                }
                1 -> {
                    val impl = insets.impl
                    val bars = impl.getInsets(7)
                    val ime = impl.getInsets(8)
                    val imeVisible = impl.isVisible(8)
                    // The view's layout params must be MarginLayoutParams, or this cast throws
                    // ClassCastException.
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    // While type 8 is visible, its bottom inset wins over the type 7 bottom. For
                    // example, a type 8 bottom of 800 and a type 7 bottom of 48 give a margin of
                    // 800; once type 8 is hidden, the margin is 48.
                    params.bottomMargin = if (imeVisible) ime.bottom else bars.bottom
                    // Reassigning the params is what makes the view request a layout with the new
                    // margin.
                    view.layoutParams = params
                }
                12 -> {
                    val bars = insets.impl.getInsets(7)
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
                16 -> {
                    val bars = insets.impl.getInsets(7)
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
                17 -> {
                    val bars = insets.impl.getInsets(7)
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
                else -> {
                    val bars = insets.impl.getInsets(7)
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
            }
            return insets
        }

        /**
         * Only a Laxistent is converted, to a Consistent carrying its originalWeight. Any other
         * Columns is returned as is.
         */
        override fun invoke(input: Columns): Columns = when (input) {
            is Laxistent -> Consistent(input.originalWeight)
            else -> input
        }

        /**
         * animatedValue must be a Float, or the cast throws. Kinds 21, 22 and 23 drive
         * translationX, translationY and uniform scale; every other kind drives alpha.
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
         * The argument must be a Boolean, or the cast throws ClassCastException.
         */
        override fun a(serializable: Serializable) = AnalyticsUtil.a(serializable as Boolean)

        /**
         * Kinds 25 to 28 map to start, end, cancel and pause; every other kind resumes.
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

        override fun onUpdate(progress: Long, total: Long) {
        }

        /**
         * value must be a Context. Kinds 4, 5 and 6 each use their own extractor, and all other
         * kinds fall back to a.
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
         * Always throws, whatever the kind.
         */
        override fun get(): Any? {
            throw IllegalStateException()
        }

        /**
         * Kind 8 uses d; every other kind uses c.
         */
        override fun then(issued: Task<Any?>): Any? = when (kind) {
            8 -> FcmBroadcastProcessor.d(issued)
            else -> FcmBroadcastProcessor.c(issued)
        }

        override fun onComplete(task: Task<Any?>) {
            if (task.isSuccessful) {
                "Subscribed to " + "Example_android"
            }
        }

    }
