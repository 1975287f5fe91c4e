package app.callbacks

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Shared callback implementation; [kind] selects the behaviour of each callback. Its library
 * roles (Firebase registrars, Cashfree, Material and transition animators) are kept in parked/left-out.
 */
class CallbackDispatcher(val kind: Int) : OnApplyWindowInsetsListener, OnCompleteListener<Any?> {
        /**
         * The same insets object is always returned. Kind 0 pads left, top and right from the system bars
         * and sets bottom padding to 0. Kind 1 changes only the bottom margin. All other kinds pad
         * all four sides from the system bars.
         */
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            when (kind) {
                0 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, 0)
                }
                1 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                    val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                    // The view's layout params must be MarginLayoutParams, or this cast throws
                    // ClassCastException.
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    // While the keyboard is visible, its bottom inset wins over the system bars' bottom.
                    // For example, a keyboard bottom of 800 and a bars bottom of 48 give a margin of
                    // 800; once the keyboard is hidden, the margin is 48.
                    params.bottomMargin = if (imeVisible) ime.bottom else bars.bottom
                    // Reassigning the params is what makes the view request a layout with the new
                    // margin.
                    view.layoutParams = params
                }
                12 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
                16 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
                17 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
                else -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                }
            }
            return insets
        }

        override fun onComplete(task: Task<Any?>) {
            if (task.isSuccessful) {
                "Subscribed to " + "Example_android"
            }
        }
    }
