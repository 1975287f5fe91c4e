package app.verify

import app.viewmodel.ContestPlayersViewModel

/** The KYC screen's profile request, built as a MutableMap. */
fun ContestPlayersViewModel.loadPlayers(params: MutableMap<String, Any?>) = loadPlayers(HashMap(params))
