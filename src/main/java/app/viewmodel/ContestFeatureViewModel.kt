/*
 * Each request method builds a helper object from this view model and its parameters and invokes
 * it; that helper writes the outcome into one of the state flows below for screens to collect. The
 * suspend methods must be called from a coroutine, while the plain ones pass viewModelScope to
 * their helper themselves.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contest2.ApiRepository
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.AddCashToWalletModel
import com.bridadex.bridadex.models.BankDetailsModel
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.DepositGSTCalculationModel
import com.bridadex.bridadex.models.RewardHistoryResponseModel
import com.bridadex.bridadex.models.TransactionResponseModel
import com.bridadex.bridadex.models.WithdrawTDSModel
import com.bridadex.bridadex.models.WithdrawTransactionResponseModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The wallet view model: deposits, withdrawals, bank details, invoices, transactions and reward
 * history. SuccessStateCollector and ErrorStateLambda pick its states by index.
 */
class ContestFeatureViewModel(
    val apiRepository: ApiRepository
) : ViewModel() {

    /**
     * Every state starts as INITIATE with an empty BaseResponse of its own payload type, so a
     * collector's first value is this initial state, before any request has run.
     */
    val historyState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<RewardHistoryResponseModel>(), "", null))
    val bankDetailsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<BankDetailsModel>(), "", null))
    val depositGstState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<DepositGSTCalculationModel>(), "", null))
    val withdrawTDSSate = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<WithdrawTDSModel>(), "", null))
    /**
     * Its payload is typed Any, so a reader must cast the data before using it.
     */
    val transactionState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<Any>(), "", null))
    val paymentState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<AddCashToWalletModel>(), "", null))
    /**
     * Unlike the others, state is a var, so the flow object behind this property can be replaced.
     */
    var state = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<String>(), "", null))
    val transactionsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<TransactionResponseModel>(), "", null))
    val withdrawTransactionsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<WithdrawTransactionResponseModel>(), "", null))
    /**
     * It has the same payload type as bankDetailsState but is a separate flow, so a save result
     * never reaches collectors of the fetched details.
     */
    val saveBankDetailsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<BankDetailsModel>(), "", null))
    val submitState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<Any>(), "", null))

    /** The screens collect these states under these names too. */
    val withdrawSate get() = submitState
    /**
     * Like withdrawSate, these getters return the very same flow objects, so collecting under
     * either name sees the same values.
     */
    val bankDetailsFlow get() = bankDetailsState
    val saveBankDetailsFlow get() = saveBankDetailsState

    /** wallet/add into paymentState. */
    suspend fun createPayment(params: HashMap<String, Any?>) = GameFlowCollector(this, params)()

    /** wallet/paymentConfirm into transactionState. */
    fun getTransaction(params: HashMap<String, Any?>) = LaunchFlowCollection(this, params)(viewModelScope)

    /** users/getBankDetails into bankDetailsState. */
    suspend fun fetchBankDetails(params: HashMap<String, Any?>) = RepositoryRefreshLauncher(this, params).invoke(viewModelScope)

    /** users/addUpdateBankDetails into saveBankDetailsState. */
    fun saveBankDetails(params: HashMap<String, RequestBody>, files: ArrayList<MultipartBody.Part>) =
        with(RoomSyncLauncher(this, params, files)) { viewModelScope.invoke() }

    /** wallet/getRewardHistory into historyState. */
    suspend fun fetchRewardHistory(params: HashMap<String, Any?>) = RepositoryStartLauncher(this, params).invoke(viewModelScope)

    /** wallet/calculateTDS into withdrawTDSSate. */
    suspend fun calculateWithdrawTds(params: HashMap<String, Any?>) = loadFeed(params)

    /** wallet/downloadAmountInvoice into state. */
    fun getInvoiceDetails(params: HashMap<String, Any?>) = with(SyncLaunchTaskB(this, params)) { viewModelScope.run() }
}
