package app.invoice.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.lifecycle.ViewIds
import com.airbnb.lottie.LottieAnimationView

// Binding of progress_view_layout (the overlay with its Lottie animation). The roles R8 merged into
// this class (appcompat action mode, OkHttp callbacks, Cashfree saved cards, the invoice share) are in
// parked/left-out.
class InvoiceCallbacks : ViewBinding {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    companion object {
        @JvmStatic
        fun bind(view: View): InvoiceCallbacks {
            val animationView = ViewIds.animation_view
            // Fails fast with the resource name when the animation view is missing.
            if ((ViewBindings.findChildViewById<View>(view, animationView) as LottieAnimationView?) == null) {
                val resourceName = view.resources.getResourceName(animationView)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The root must be a RelativeLayout. It serves as both fields, and getRoot casts
            // secondary back to that type.
            val layout = view as RelativeLayout
            return InvoiceCallbacks(layout, layout, false)
        }
    }

    constructor(secondary: Any?, primary: Any?, swapped: Boolean) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Valid only for instances built by bind or with a RelativeLayout in secondary.
     */
    override fun getRoot(): View {
        return secondary as RelativeLayout
    }

    val progressView: View
        get() = root
}
