/*
 * Drives one RecyclerView in either of two modes fixed at construction: an endlessly scrolling
 * banner strip, or a list of referral levels with loading rows. The mode field, not the viewType
 * argument that RecyclerView passes in, decides which layout onCreateViewHolder builds and how
 * onBindViewHolder reads items. getItemViewType only splits referral rows into loading rows (null
 * item) and data rows. Banner binding maps each virtual position back onto the item list with a
 * modulo. Referral binding indexes items directly and needs extra to be a Context to format
 * amounts.
 */
package app.adapters

import android.content.Context
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReferralItemBinding
import app.binding.LoadingItemBinding
import app.format.FormatUtils
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import app.loading.LoadingViewHolder
import app.referral.ReferralViewHolder
import app.utils.AppUtils
import com.google.android.material.imageview.ShapeableImageView
import com.bridadex.bridadex.models.BannerModel
import com.bridadex.bridadex.models.ReferralDashboardModel
import socketio.MultiPurposeHandler

// viewType 0 shows home banners, 1 shows referral dashboard levels
class HomeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by the constructors: 0 for the (items, HomeFragment) form and 1 for the (Context,
     * items) form; every other method branches on it.
     */
    val viewType: Int
    val items: ArrayList<Any?>
    /**
     * Holds the HomeFragment in banner mode and the Context in referral mode; onBindViewHolder
     * casts it to Context, and that cast only holds in referral mode.
     */
    val extra: Any

    constructor(items: ArrayList<Any?>, extra: HomeFragment) : super() {
        this.viewType = 0
        this.items = items
        this.extra = extra
    }

    constructor(extra: Context, items: ArrayList<Any?>) : super() {
        this.viewType = 1
        this.extra = extra
        this.items = items
    }

    /**
     * In referral mode a null entry yields type 1 (loading row) and any other entry yields type 3;
     * e.g. items [m1, m2, null] give 3, 3, 1. Banner mode falls back to the default type, 0.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = this.viewType
        return if (viewType == 1) {
            if (items[position] == null) 1 else 3
        } else super.getItemViewType(position)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Switches on the adapter's mode first; the viewType parameter only matters in referral
        // mode.
        return when (this.viewType) {
            0 -> {
                val it =
                    LayoutInflater.from(parent.context)
                        .inflate(Layouts.item_home_banner, parent, false)
                val imgBanner = ViewIds.imgBanner
                // Looks up the image by id inside the inflated banner root and fails at once with
                // the resource name if it is absent, instead of building a holder with no image.
                val findChildViewById =
                    ViewBindings.findChildViewById(it, imgBanner) as ShapeableImageView?
                if (findChildViewById == null) {
                    val resourceName: String = it.resources.getResourceName(imgBanner)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // Wraps the inflated root and the banner image; onBindViewHolder later reads them
                // back from the holder's binding as holder and callback.
                val builder = MultiPurposeHandler(
                    8, it as ConstraintLayout,
                    findChildViewById as ShapeableImageView
                )
                BannerViewHolder(this, builder)
            }

            else -> {
                // Type 1 gets the loading row; type 3 and any other value get a referral row.
                if (viewType != 1) {
                    if (viewType != 3) {
                        return ReferralViewHolder(
                            this, ReferralItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    } else {
                        return ReferralViewHolder(
                            this, ReferralItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    }
                } else {
                    return LoadingViewHolder(
                        LoadingItemBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent
                        ).getRoot() as LinearLayout
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // banners scroll endlessly; positions wrap around the item list
        if (this.viewType == 0) {
            return if (items.isEmpty()) 0 else Int.MAX_VALUE
        }
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewType) {
            0 -> {
                val bannerHolder = holder as BannerViewHolder
                // The modulo turns the huge virtual position into a real index; with 3 banners,
                // position 7 binds item 1. getItemCount returns 0 for an empty list, so no bind
                // runs and the modulo never divides by zero. A null entry leaves the holder
                // showing whatever it held before.
                val model = items[position % items.size] as BannerModel?
                model?.let {
                    val binding = bannerHolder.binding
                    val context = (binding.holder as ConstraintLayout).context
                    AppUtils.loadImage(
                        context, model.mediaURL,
                        Drawables.placeholder, binding.callback as ShapeableImageView
                    )
                }
            }

            else -> {
                // Loading holders need no data and are skipped.
                if (holder is ReferralViewHolder) {
                    val model = items[position] as ReferralDashboardModel?
                    model?.let {
                        val referralViewHolder = holder as ReferralViewHolder
                        val binding = referralViewHolder.binding
                        try {
                            // Builds "levelName-percentage%", using 0 when percentage is null or
                            // empty; e.g. levelName "Gold" with a null percentage shows "Gold-0%".
                            binding.txtLevelPercentage.text = StringBuilder().append(model.levelName)
                                .append("-").append(model.percentage.takeIf { !it.isNullOrEmpty() } ?: 0)
                                .append("%").toString()
                            binding.txtLevel.text = model.level.takeIf { !it.isNullOrEmpty() } ?: "0"
                            // Reaches the Context through the holder's adapter reference, which is
                            // this adapter's extra.
                            binding.txtAmount.text = FormatUtils.formatAmount(
                                referralViewHolder.adapter.extra as Context,
                                model.amount, false
                            )
                        } catch (e: Exception) {
                            // Any exception stops the remaining assignments, so a recycled row can
                            // be left only partly updated.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
