package app.verification

import app.viewmodel.ContestPlayersViewModel

/** The OTP screen's profile request, whose values are all strings. */
fun ContestPlayersViewModel.getProfile(params: HashMap<String, String?>) = getProfile(HashMap<String, Any?>(params))
