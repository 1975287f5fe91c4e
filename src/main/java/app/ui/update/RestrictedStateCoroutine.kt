/*
 * Collects the activity view model's summaryState with a StateCollector in operation 0, suspending
 * until that flow completes.
 */
package app.ui.update

import app.invoice.ui.InvoiceCallbacks
import app.viewmodel.ResultViewModel
import com.bridadex.bridadex.ui.base.BaseActivity

suspend fun restrictedStateCoroutine(activity: BaseActivity<*>, binding: InvoiceCallbacks) {
    val viewModel: ResultViewModel = activity.baseViewModel
    viewModel.summaryState.collect(StateCollector(binding, activity, 0))
}
