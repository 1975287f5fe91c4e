/*
 * Feeds withdrawViewModel.withdrawTDSSate into a kind-0 WithdrawFlowCollector, suspending while
 * collection runs.
 */
package app.withdraw

import com.bridadex.bridadex.ui.withdraw.WithdrawActivity

suspend fun WithdrawActivity.collectWithdrawTds() {
    withdrawViewModel.withdrawTDSSate.collect(WithdrawFlowCollector(this@collectWithdrawTds, 0))
}
