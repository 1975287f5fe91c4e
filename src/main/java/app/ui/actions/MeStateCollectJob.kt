/*
 * Feeds loadPlayersState into UserStateCollector kind 0, which saves and binds the user.
 * Collection never returns normally and ends only by cancellation.
 */
package app.ui.actions

import com.bridadex.bridadex.ui.dashboard.me.MeFragment

/* ------------------------------------------------------------ */
/* Jobs collecting the Me screen's view-model states            */
/* ------------------------------------------------------------ */
class MeStateCollectJob(val fragment: MeFragment) {
    suspend fun run(): Nothing {
        val vm = fragment.viewModel
        vm.loadPlayersState.collect(UserStateCollector(fragment, 0))
    }
}
