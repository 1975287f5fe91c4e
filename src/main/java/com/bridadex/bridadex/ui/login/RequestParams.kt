package com.bridadex.bridadex.ui.login

import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.ResultViewModel

// The login screen builds its request maps with non-null values; the view models take nullable ones.

suspend fun ContestPlayersViewModel.loginOtp(params: HashMap<String, Any>) = loginOtp(HashMap<String, Any?>(params))

suspend fun ContestPlayersViewModel.applyReferralCode(params: HashMap<String, Any>) = applyReferralCode(HashMap<String, Any?>(params))

fun ResultViewModel.loadReviews(params: HashMap<String, Any>) = loadReviews(HashMap<String, Any?>(params))
