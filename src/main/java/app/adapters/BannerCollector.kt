/*
 * Collects flow values into a HomeFragment in two ways, chosen by kind. Kind 0 submits paged match
 * data to matchAdapter. Other kinds read a ViewState carrying the banner list. On success with
 * response code 200 and records present, they reveal the banner group, replace the banners,
 * refresh the adapter, and start auto-scroll when there are several. They also rebuild one
 * indicator dot per banner and select the first. A null result, empty records or another code
 * hides the group, and a failure shows a toast.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.PagerScreenBinding
import androidx.paging.PagingData
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.MatchModel
import app.network.ApiStatus as Status
import app.network.ViewState
import app.runnables.BannerAutoScroll
import app.ui.dimens.SdpDimens
import app.utils.AppUtils
import app.utils.ToastUtils
import com.bridadex.bridadex.models.BannerListResponseModel
import kotlinx.coroutines.flow.FlowCollector

class BannerCollector(
    private val owner: HomeFragment, private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?)
    {
        when (kind)
        {
            0 ->
            {
                @Suppress("UNCHECKED_CAST")
                
                val pageData =
                    value as PagingData<MatchModel>
                owner.matchAdapter?.submitData(pageData)
            }
            else ->
            {
                // Any value that is not this ViewState type throws ClassCastException here.
                val state = value as ViewState<BaseResponse<BannerListResponseModel>?>
                when (state.status) {
                    // While loading, the screen is left as it is.
                    Status.LOADING -> Unit

                    Status.SUCCESS -> {
                        val response = state.data
                        // Only response code 200 counts as success; any other code hides the
                        // banner group below.
                        if (response?.responseCode == 200) {
                            val model = response.result
                            if (model != null && !model.records.isNullOrEmpty()) {
                                (owner.binding as PagerScreenBinding).groupBannersLayout.visibility =
                                    LinearLayout.VISIBLE
                                val banners = owner.banners
                                // Clearing before addAll makes a repeated success replace the
                                // banners instead of appending to them.
                                banners.clear()
                                val listResponse =
                                    response.result as BannerListResponseModel?
                                val records = listResponse?.records
                                if (records != null) {
                                    banners.addAll(records)
                                    owner.bannerAdapter?.notifyDataSetChanged()
                                    // Auto-scroll runs only with two or more banners; its first
                                    // step is posted on a new main-looper Handler 5000 ms later.
                                    if (records.size > 1) {
                                        try {
                                            val banner = Handler(Looper.getMainLooper())
                                            banner.postDelayed(
                                                BannerAutoScroll(
                                                    11, owner, banner
                                                ), 5000
                                            )
                                        }
                                        catch (ex: Exception) {
                                        }
                                    }
                                    val size = banners.size
                                    try {
                                        (owner.binding as PagerScreenBinding).tabContainer.removeAllViews()
                                        val imageViews =
                                            Array(size) { ImageView(owner.requireContext()) }
                                        // Margins of _2sdp on each side space the dots apart.
                                        val layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        layoutParams.setMarginStart(
                                            owner.resources.getDimensionPixelSize(
                                                SdpDimens._2sdp
                                            )
                                        )
                                        layoutParams.setMarginEnd(
                                            owner.resources.getDimensionPixelSize(
                                                SdpDimens._2sdp
                                            )
                                        )
                                        var i = 0
                                        while (i < size) {
                                            // Every dot starts unselected, and updateIndicators(0)
                                            // is then called for the first banner.
                                            imageViews[i].setImageDrawable(owner.unselectedIndicator as Drawable)
                                            imageViews[i].layoutParams = layoutParams
                                            (owner.binding as PagerScreenBinding).tabContainer.addView(
                                                imageViews[i])
                                            i++
                                        }
                                        owner.updateIndicators(0)
                                    }
                                    catch (ignored: Exception) {
                                    }
                                }
                            } else {
                                (owner.binding as PagerScreenBinding).groupBannersLayout.visibility =
                                    LinearLayout.GONE
                            }
                        } else {
                            (owner.binding as PagerScreenBinding).groupBannersLayout.visibility =
                                LinearLayout.GONE
                        }
                    }

                    Status.FAILED -> {
                        // A toast appears only when the state carries a throwable.
                        val error = state.throwable
                        if (error != null) ToastUtils.showToast(owner.currentContext(), AppUtils.getErrorMessage(owner.currentContext(), error))
                    }

                    else -> state.data?.message
                }
            }
        }
    }
}
