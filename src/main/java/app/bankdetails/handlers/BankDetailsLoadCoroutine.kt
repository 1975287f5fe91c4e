/*
 * Collects bank-details load states into the activity through a mode-0 collector.
 */
package app.bankdetails.handlers

import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity

suspend fun BankDetailsActivity.loadBankDetails() {
    limitReached.bankDetailsState.collect(
        BankDetailsFlowCollector(this, 0)
    )
}
