package app.braretor

import com.bridadex.bridadex.models.PlayerModel

/** The draft room as PlayerAdapter's host: a tapped player is offered for selection. */
interface PlayerCallback {
    fun onPlayerSelected(m: PlayerModel)
}
