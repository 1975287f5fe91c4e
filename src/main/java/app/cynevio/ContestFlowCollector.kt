package app.cynevio

import com.bridadex.bridadex.ui.cyneVio.CyneVioActivity

class ContestFlowCollector(private val activity: CyneVioActivity) {
    /**
     * Each call collects createRoomState into a new CyneVioStateCollector for this activity.
     */
    suspend fun run() {
        activity.mContestViewModel.createRoomState
            .collect(CyneVioStateCollector(activity))
    }
}
