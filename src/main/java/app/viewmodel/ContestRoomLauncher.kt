package app.viewmodel

import app.contest2.PlayersLaunchLambda
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * coroutineScope returns only after the launched job finishes. A failure there is rethrown to the
 * caller.
 */
suspend fun ContestFeatureViewModel.launchContestRoom(paramMap: HashMap<String, Any?>) =
    coroutineScope {
        launch(
            block = PlayersLaunchLambda(
                this@launchContestRoom,
                paramMap
            )
        )
    }
