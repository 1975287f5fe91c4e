/*
 * Feeds withdrawViewModel.withdrawSate into a kind-1 WithdrawFlowCollector, suspending while
 * collection runs.
 */
package app.withdraw

import com.bridadex.bridadex.ui.withdraw.WithdrawActivity

suspend fun WithdrawActivity.collectWithdrawState() {
    withdrawViewModel.withdrawSate.collect(WithdrawFlowCollector(this, 1))
}
