/*
 * Turns a ComponentActivity into one of several values, chosen by a case index fixed at
 * construction: its default view-model factory, store or creation extras, a
 * SavedStateViewModelFactory, a fully-drawn report, a FullyDrawnReporter, or a back-press
 * dispatcher. Case 8 builds a FullyDrawnReporter whose callback is a second instance of this class
 * with case 7, so a report made through it ends in activity.reportFullyDrawn. Case 9 builds an
 * OnBackPressedDispatcher and, on API 33 and above, attaches the activity's back-invoker observer
 * to it, on the main thread.
 */
package app.callbacks

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import app.dispatch.SwitchRunnable
import app.ui.edgetoedge.BackInvokedLambda

// --- Lambda Implementations ---

class ComponentActivityLambda(
    val activity: ComponentActivity,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * Indices 0 to 5 and 10 to 28 repeat the same three getters, factory then store then extras;
     * for example 13 gives the factory and 14 the store. Any index outside 0..28, negative ones
     * included, falls to else and returns viewModelStore.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            // The activity is the saved-state owner, and the intent extras are the default
            // arguments, which are null when the intent has no extras.
            6 -> SavedStateViewModelFactory(
                activity.application,
                activity,
                activity.intent?.extras
            )
            // Unit is returned so that an instance built with case 7 can stand in as the () ->
            // Unit callback in case 8.
            7 -> {
                activity.reportFullyDrawn()
                Unit
            }
            8 -> {
                // The cast is unchecked because the class only implements Function0<Any?>. It
                // holds at runtime because case 7 returns Unit.
                @Suppress("UNCHECKED_CAST")
                FullyDrawnReporter(
                    activity.reportFullyDrawnExecutor,
                    ComponentActivityLambda(activity, 7) as () -> Unit
                )
            }
            9 -> {
                // SwitchRunnable is the dispatcher's fallback, which runs when no enabled back
                // callback handles the press.
                val dispatcher = OnBackPressedDispatcher(SwitchRunnable(activity, 1))
                // Below API 33 the dispatcher is returned without any back-invoker observer.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The back invoker observer has to be registered on the main thread
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // When called off the main thread, registration is only posted, so the
                        // dispatcher is returned before the observer is attached.
                        Handler(Looper.getMainLooper()).post(BackInvokedLambda(2, activity, dispatcher))
                    } else {
                        ComponentActivity.`_access$addObserverForBackInvoker`(activity, dispatcher)
                    }
                }
                dispatcher
            }
            10 -> activity.defaultViewModelProviderFactory
            11 -> activity.viewModelStore
            12 -> activity.defaultViewModelCreationExtras
            13 -> activity.defaultViewModelProviderFactory
            14 -> activity.viewModelStore
            15 -> activity.defaultViewModelCreationExtras
            16 -> activity.defaultViewModelProviderFactory
            17 -> activity.viewModelStore
            18 -> activity.defaultViewModelCreationExtras
            19 -> activity.defaultViewModelProviderFactory
            20 -> activity.viewModelStore
            21 -> activity.defaultViewModelCreationExtras
            22 -> activity.defaultViewModelProviderFactory
            23 -> activity.viewModelStore
            24 -> activity.defaultViewModelCreationExtras
            25 -> activity.defaultViewModelProviderFactory
            26 -> activity.viewModelStore
            27 -> activity.defaultViewModelCreationExtras
            28 -> activity.defaultViewModelProviderFactory
            else -> activity.viewModelStore
        }
    }
}
