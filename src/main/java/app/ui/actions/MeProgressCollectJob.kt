/*
 * Feeds playersState into UserStateCollector kind 1; run never returns normally.
 */
package app.ui.actions

import com.bridadex.bridadex.ui.dashboard.me.MeFragment

class MeProgressCollectJob(val fragment: MeFragment) {
    suspend fun run(): Nothing {
        val vm = fragment.viewModel
        vm.playersState.collect(UserStateCollector(fragment, 1))
    }
}
