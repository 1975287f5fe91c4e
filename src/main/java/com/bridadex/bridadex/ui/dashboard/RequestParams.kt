package com.bridadex.bridadex.ui.dashboard

import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.ResultViewModel

// The dashboard builds its request maps with non-null values; the view models take nullable ones.

suspend fun ContestPlayersViewModel.updateDeviceToken(params: HashMap<String, Any>) = updateDeviceToken(HashMap<String, Any?>(params))

fun ContestPlayersViewModel.loadPlayers(params: HashMap<String, Any>) = loadPlayers(HashMap<String, Any?>(params))

fun ResultViewModel.loadPhotos(params: HashMap<String, Any>) = loadPhotos(HashMap<String, Any?>(params))

fun ResultViewModel.checkAppVersion(params: HashMap<String, Any>) = checkAppVersion(HashMap<String, Any?>(params))
