/*
 * Retrofit service declaring the backend calls, each a POST to a path resolved relative to the
 * Retrofit base URL. Every method is a Kotlin suspend function as seen from Java: it takes a
 * Continuation and returns Object, and its result is a BaseResponse whose type argument names the
 * payload model. Most calls send a HashMap as the request body; four send form fields instead, and
 * three upload multipart data made of named text parts plus ready-built parts.
 */
package com.bridadex.bridadex.data.remote;

import com.bridadex.bridadex.models.AddCashToWalletModel;
import com.bridadex.bridadex.models.ApplyPromoCodeModel;
import com.bridadex.bridadex.models.BankDetailsModel;
import com.bridadex.bridadex.models.BannerListResponseModel;
import com.bridadex.bridadex.models.BaseResponse;
import com.bridadex.bridadex.models.CheckVersionUpdateModel;
import com.bridadex.bridadex.models.CheckWalletForContestJoinModel;
import com.bridadex.bridadex.models.ContestModel;
import com.bridadex.bridadex.models.DepositGSTCalculationModel;
import com.bridadex.bridadex.models.DocumentsModel;
import com.bridadex.bridadex.models.DownloadTeamsModel;
import com.bridadex.bridadex.models.JoinContestRoomModel;
import com.bridadex.bridadex.models.LeaderboardModel;
import com.bridadex.bridadex.models.MatchesListResponseModel;
import com.bridadex.bridadex.models.NotificationResponseModel;
import com.bridadex.bridadex.models.PlayersResponseModel;
import com.bridadex.bridadex.models.ReferralUsersDataModel;
import com.bridadex.bridadex.models.RewardHistoryResponseModel;
import com.bridadex.bridadex.models.RewardsResponseModel;
import com.bridadex.bridadex.models.SelectedPlayerModel;
import com.bridadex.bridadex.models.SignupBonusModel;
import com.bridadex.bridadex.models.SocialLinksModel;
import com.bridadex.bridadex.models.SyncJoinContestAfterReconnectModel;
import com.bridadex.bridadex.models.TransactionResponseModel;
import com.bridadex.bridadex.models.UserJoinRoomConfirmModel;
import com.bridadex.bridadex.models.UserModel;
import com.bridadex.bridadex.models.CyneVioResponseModel;
import com.bridadex.bridadex.models.WithdrawTDSModel;
import com.bridadex.bridadex.models.WithdrawTransactionResponseModel;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * From Kotlin each method is called inside a coroutine, and the compiler supplies the
 * Continuation. Because the declared result is the body rather than a Response, a non-2xx reply
 * surfaces as an HttpException and a network failure as an IOException.
 */
public interface ApiServices {
    /**
     * BaseResponse<Object> leaves the payload type open, so whatever data it carries reaches
     * callers without a model class; the same holds for every Object-typed call below.
     */
    @POST("wallet/paymentConfirm")
    Object apiAddCashConfirmPayment(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("wallet/add")
    Object apiAddCashToWallet(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<AddCashToWalletModel>> continuation);

    @POST("store/validateCoupon")
    Object apiApplyPromoCode(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<ApplyPromoCodeModel>> continuation);

    /**
     * Deposit GST and withdrawal TDS are calculated by separate wallet calls, each with its own
     * result model.
     */
    @POST("wallet/calculateDepositGST")
    Object apiCalculateDepositGST(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<DepositGSTCalculationModel>> continuation);

    @POST("wallet/calculateTDS")
    Object apiCalculateWithdrawTDS(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<WithdrawTDSModel>> continuation);

    @POST("users/change_password")
    @FormUrlEncoded
    Object apiChangePassword(@FieldMap HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Paths are sent exactly as written and are case-sensitive, so utilitiesV2, utilities,
     * ContestV2 and contest are distinct prefixes; changing one changes which endpoint is hit.
     */
    @POST("utilitiesV2/checkState")
    Object apiCheckState(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("ContestV2/validateWalletForContestJoin")
    Object apiCheckWalletForContestJoin(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<CheckWalletForContestJoinModel>> continuation);

    @POST("ContestV2/confirmPlayerSelection")
    Object apiConfirmPlayerSelection(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Uses the lowercase contest prefix, unlike the ContestV2 calls around it.
     */
    @POST("contest/downloadTeams")
    Object apiContestDownload(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<DownloadTeamsModel>> continuation);

    @POST("ContestV2/contestExitRoom")
    Object apiContestExitRoom(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("ContestV2/ContestLeaderBoard")
    Object apiContestLeaderboard(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<LeaderboardModel>> continuation);

    /**
     * Form-encoded, like change password, banner list and notifications; these four are the only
     * calls that send fields rather than a body.
     */
    @POST("users/updateFcmToken")
    @FormUrlEncoded
    Object apiCreateFcmToken(@FieldMap HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("utilities/deleteAccount")
    Object apiDeleteAccount(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The payload is typed as a plain String rather than a model.
     */
    @POST("wallet/downloadAmountInvoice")
    Object apiDownloadDepositInvoice(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<String>> continuation);

    @POST("utilities/getAppVersionDetails")
    Object apiGetAppVersionDetails(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<CheckVersionUpdateModel>> continuation);

    @POST("users/getBankDetails")
    Object apiGetBankDetails(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<BankDetailsModel>> continuation);

    /**
     * The only call under the admin prefix.
     */
    @POST("admin/config/bannerList")
    @FormUrlEncoded
    Object apiGetBannerList(@FieldMap HashMap<String, Object> hashMap, Continuation<? super BaseResponse<BannerListResponseModel>> continuation);

    /**
     * Contest lists arrive as ArrayList<ContestModel>, here and in apiGetMyJoinContest.
     */
    @POST("ContestV2/getMatchContest")
    Object apiGetMatchContest(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<ArrayList<ContestModel>>> continuation);

    @POST("sports/getMatches")
    Object apiGetMatches(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<MatchesListResponseModel>> continuation);

    @POST("ContestV2/myJoinContest")
    Object apiGetMyJoinContest(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<ArrayList<ContestModel>>> continuation);

    @POST("sports/getPlayers")
    Object apiGetPlayers(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<PlayersResponseModel>> continuation);

    /**
     * Profile reads, profile updates and the picture upload all share the UserModel result type.
     */
    @POST("users/getProfile")
    Object apiGetProfile(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<UserModel>> continuation);

    @POST("users/getRefferalUsers")
    Object apiGetReferralUsersData(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<ReferralUsersDataModel>> continuation);

    @POST("wallet/getRewardHistory")
    Object apiGetRewardHistory(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<RewardHistoryResponseModel>> continuation);

    @POST("users/getDailyRewards")
    Object apiGetRewards(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<RewardsResponseModel>> continuation);

    @POST("users/getSignupBonus")
    Object apiGetSignupBonus(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<SignupBonusModel>> continuation);

    @POST("settings/getSocialLinks")
    Object apiGetSocialLinks(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<SocialLinksModel>> continuation);

    @POST("wallet/getWalletTransaction")
    Object apiGetWalletTransaction(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<TransactionResponseModel>> continuation);

    @POST("contest/getWinningBreakupapp")
    Object apiGetWinningBreakup(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<CyneVioResponseModel>> continuation);

    @POST("wallet/getWithdrawals")
    Object apiGetWithdrawalsTransaction(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<WithdrawTransactionResponseModel>> continuation);

    /**
     * Like exit room and confirm selection, this check carries an untyped payload.
     */
    @POST("ContestV2/isValidEdit")
    Object apiIsValidToEditContest(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("ContestV2/joinContestRoom")
    Object apiJoinContestRoom(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<JoinContestRoomModel>> continuation);

    /**
     * Bare path with no prefix, sent as form fields.
     */
    @POST("notifications")
    @FormUrlEncoded
    Object apiNotificationList(@FieldMap HashMap<String, Object> hashMap, Continuation<? super BaseResponse<NotificationResponseModel>> continuation);

    /**
     * apiResendOtp uses the signin prefix and apiResendOtpPhoneNumber the signup prefix; despite
     * similar names, they reach separate endpoints.
     */
    @POST("signin/resendOtp")
    Object apiResendOtp(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("signup/resendVerification")
    Object apiResendOtpPhoneNumber(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("ContestV2/selectPlayers")
    Object apiSelectPlayers(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<SelectedPlayerModel>> continuation);

    @POST("utilities/contact")
    Object apiSendQueryForSupport(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("ContestV2/synchronizeAfterReconnect")
    Object apiSyncJoinContestAfterReconnect(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<SyncJoinContestAfterReconnectModel>> continuation);

    @POST("users/addUpdateBankDetails")
    @Multipart
    Object apiUpdateBankDetails(@PartMap HashMap<String, RequestBody> hashMap, @Part ArrayList<MultipartBody.Part> arrayList, Continuation<? super BaseResponse<BankDetailsModel>> continuation);

    /**
     * Same multipart shape as the bank details upload, with DocumentsModel as the result.
     */
    @POST("users/updateKYC")
    @Multipart
    Object apiUpdateKYC(@PartMap HashMap<String, RequestBody> hashMap, @Part ArrayList<MultipartBody.Part> arrayList, Continuation<? super BaseResponse<DocumentsModel>> continuation);

    @POST("users/updateUserInfo")
    Object apiUpdateProfile(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<UserModel>> continuation);

    /**
     * Posts to the generic upload/image path, yet the result is typed as UserModel.
     */
    @POST("upload/image")
    @Multipart
    Object apiUpdateProfilePic(@PartMap HashMap<String, RequestBody> hashMap, @Part ArrayList<MultipartBody.Part> arrayList, Continuation<? super BaseResponse<UserModel>> continuation);

    @POST("users/updateUserGSTno")
    Object apiUpdateUserGSTNo(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("ContestV2/userJoinRoomConfirm")
    Object apiUserJoinRoomConfirm(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<UserJoinRoomConfirmModel>> continuation);

    /**
     * Sign-in and both OTP verifications below are typed to return UserModel.
     */
    @POST("signin")
    Object apiUserSignIn(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<UserModel>> continuation);

    @POST("signin/signout")
    Object apiUserSignOut(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @POST("signup/verifyPhoneNumber")
    Object apiVerifyOtpForPhoneNumber(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<UserModel>> continuation);

    @POST("signin/verifyOtpForSignin")
    Object apiVerifyOtpForSignIn(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<UserModel>> continuation);

    /**
     * Referral code checking sits under the signin prefix and returns an untyped payload.
     */
    @POST("signin/verifyReferralCode")
    Object apiVerifyReferralCode(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The withdrawal itself returns an untyped payload; apiCalculateWithdrawTDS is the separate
     * call typed with WithdrawTDSModel.
     */
    @POST("wallet/withdrawal")
    Object apiWithdrawWithTDS(@Body HashMap<String, Object> hashMap, Continuation<? super BaseResponse<Object>> continuation);
}
