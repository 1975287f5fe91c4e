/*
 * Routes tdsViewModel.loadPlayersState into a WithdrawUserCollector, suspending for as long as
 * collection runs.
 */
package app.withdraw

import com.bridadex.bridadex.ui.withdraw.WithdrawActivity

suspend fun WithdrawActivity.collectWithdrawDetails() {
    tdsViewModel.loadPlayersState.collect(WithdrawUserCollector(this@collectWithdrawDetails))
}
