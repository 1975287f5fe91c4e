/*
 * Holds the signed-in user's profile as Gson parses it: identifiers and session key, personal
 * details, wallet balances, GST fields, KYC statuses with their rejection messages, a playing
 * history and bank media. Every value, amounts and counts included, is a nullable String, so
 * callers parse numbers themselves and must handle null for any key the response leaves out. The
 * nested PlayingHistory and MediaBANK types are filled from the "PlayingHistory" and "MediaBANK"
 * objects, and MediaBANK reuses BankDetailsModel for its caption details. All of these classes are
 * Serializable, so the whole user, nested parts included, can be serialized as one object.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed-in user; its keys are the ones the app asks for in the users/getProfile "Params" list.
 */
data class UserModel(
    @SerializedName("UserID")
    var userID: String? = null,
    @SerializedName("UserGUID")
    var userGUID: String? = null,
    @SerializedName("UserTypeID")
    var userTypeID: String? = null,
    @SerializedName("SessionKey")
    var sessionKey: String? = null,
    @SerializedName("FirstName")
    var firstName: String? = null,
    @SerializedName("Username")
    var username: String? = null,
    @SerializedName("ProfilePic")
    var profilePic: String? = null,
    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("BirthDate")
    var birthDate: String? = null,
    @SerializedName("Gender")
    var gender: String? = null,
    @SerializedName("ReferralCode")
    var referralCode: String? = null,
    @SerializedName("TotalCash")
    var totalCash: String? = null,
    @SerializedName("WalletAmount")
    var walletAmount: String? = null,
    @SerializedName("WinningAmount")
    var winningAmount: String? = null,
    @SerializedName("CashBonus")
    var cashBonus: String? = null,
    @SerializedName("ExtraCash")
    var extraCash: String? = null,
    @SerializedName("DiscountPoint")
    var discountPoint: String? = null,
    @SerializedName("GSTnumber")
    var GSTnumber: String? = null,
    @SerializedName("GSTPercentage")
    var gstPercentage: String? = null,
    @SerializedName("AadharStatus")
    var aadharStatus: String? = null,
    @SerializedName("PanStatus")
    var panStatus: String? = null,
    @SerializedName("BankStatus")
    var bankStatus: String? = null,
    @SerializedName("KycRejectionMessage")
    var kycRejectionMessage: String? = null,
    @SerializedName("PanRejectionMessage")
    var panRejectionMessage: String? = null,
    @SerializedName("BanKycRejectionMessage")
    var banKycRejectionMessage: String? = null,
    @SerializedName("WithdrawTextMessage")
    var withdrawTextMessage: String? = null,
    @SerializedName("PlayingHistory")
    var playingHistory: PlayingHistory? = null,
    @SerializedName("MediaBANK")
    var mediaBANK: MediaBANK? = null
) : Serializable {

    // Totals of winnings, joined contests and joined matches, kept as strings exactly as the JSON
    // gives them.
    data class PlayingHistory(
        @SerializedName("TotalWinning")
        var totalWinning: String? = null,
        @SerializedName("TotalJoinedContest")
        var totalJoinedContest: String? = null,
        @SerializedName("TotalJoinedMatches")
        var totalJoinedMatches: String? = null
    ) : Serializable

    // Wraps the bank details under "MediaCaptionDetails"; if that key is absent,
    // mediaCaptionDetails is null rather than an empty BankDetailsModel.
    data class MediaBANK(
        @SerializedName("MediaCaptionDetails")
        var mediaCaptionDetails: BankDetailsModel? = null
    ) : Serializable
}
