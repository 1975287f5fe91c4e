/*
 * Suspends while collecting the base view model's reviewsState flow, handing each state to a
 * StateCollector built from the given callbacks and activity.
 */
package app.ui.update

import app.invoice.ui.InvoiceCallbacks
import com.bridadex.bridadex.ui.base.BaseActivity

class BaseActivityCollector(
    private val activity: BaseActivity<*>,
    private val baseMethodsRef: InvoiceCallbacks,
) {
    suspend fun run() {
        activity.baseViewModel.reviewsState
            .collect(StateCollector(baseMethodsRef, activity, 1))
    }
}
