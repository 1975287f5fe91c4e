/*
 * Collects save states through a mode-1 collector that may finish the activity.
 */
package app.bankdetails.handlers

import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity

suspend fun BankDetailsActivity.observeBankDetailsStatus() {
    limitReached.saveBankDetailsState.collect(
        BankDetailsFlowCollector(this, 1)
    )
}
