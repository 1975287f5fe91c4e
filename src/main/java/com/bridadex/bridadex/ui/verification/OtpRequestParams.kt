package com.bridadex.bridadex.ui.verification

import app.viewmodel.ContestPlayersViewModel

// The OTP screen builds its request maps with string values; the view model takes any values.

fun ContestPlayersViewModel.verifyOtpRequest(params: HashMap<String, String?>) = verifyOtpRequest(HashMap<String, Any?>(params))

fun ContestPlayersViewModel.resetPasswordRequest(params: HashMap<String, String?>) = resetPasswordRequest(HashMap<String, Any?>(params))

fun ContestPlayersViewModel.resendOtpRequest(params: HashMap<String, String?>) = resendOtpRequest(HashMap<String, Any?>(params))

fun ContestPlayersViewModel.requestCallOtpRequest(params: HashMap<String, String?>) = requestCallOtpRequest(HashMap<String, Any?>(params))
