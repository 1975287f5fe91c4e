/*
 * Routes a tap on a list row or drawer entry to the screen or page it should open, with the route
 * chosen by an integer code fixed when the listener is built. Each branch first casts owner and
 * payload to the types that code expects, reads the holder's current binding position, and checks
 * it against a list before reading an item. Match branches look the item up in the hosting
 * fragment's view model and start an activity with it attached as an extra. Drawer entries start
 * one of three activities or open one of eight web pages, and transaction rows hand the item to
 * the fragment's openDetails. Nothing is kept between clicks: every call reads positions and lists
 * afresh, so the outcome reflects the lists at the moment of the tap.
 */
package app.click

import android.content.Intent
import android.view.View

import app.adapters.BannerViewHolder
import app.adapters.HomeFragment
import app.adapters.HomeListAdapter
import app.adapters.MatchListAdapter
import app.adapters.MatchViewHolder

import app.adapters2.TransactionCardViewHolder
import app.adapters2.TransactionDetailViewHolder
import app.adapters2.TransactionAdapter
import app.adapters2.TransactionFragment
import app.adapters2.TransactionItemViewHolder
import app.adapters2.TransactionRowViewHolder
import app.adapters2.TransactionSummaryViewHolder


import app.flow.ContestListViewModel
import app.flow.StringUtils

import app.lifecycle.StringIds

import app.matches.MatchAdapter
import app.matches.MatchViewHolder as MatchesViewHolder
import app.matches.MatchesFragment

import app.network.AppConfig

import app.cynevio.PrizeViewHolder
import app.cynevio.CyneVioAdapter


import com.bridadex.bridadex.models.BannerModel
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.models.NavigationDrawerModel
import com.bridadex.bridadex.models.TransactionModel
import com.bridadex.bridadex.models.CyneVioResponseModel
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import com.bridadex.bridadex.ui.refer.ReferAndEarnActivity
import com.bridadex.bridadex.ui.refer.ReferralDashboardActivity
import com.bridadex.bridadex.ui.reward.RewardActivity

import java.io.Serializable

import app.drawer.NavigationDrawerAdapter
import app.drawer.NavigationDrawerController
import app.drawer.NavigationViewHolder
import app.utils.ToastUtils

/**
 * Click listener shared by several screens; [actionId] selects the handler,
 * [owner] and [payload] carry the objects that handler works on.
 */
class ClickDispatcher(
    @JvmField val actionId: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    /**
     * The view v is never read, so one instance behaves the same whichever view it is attached to;
     * only the three fields decide the outcome.
     */
    override fun onClick(v: View?) {
        val action = actionId
        val owner = this.owner
        val payload = this.payload


        // Ids 1 to 4 and 6 to 10 have their own branches; every other value, 5 and 0 included,
        // falls to the final else branch.
        when (action) {
            1 -> {
                // Each as cast throws ClassCastException on a mismatch and otherwise smart-casts
                // the value for the rest of the branch, so action 1 needs a MatchListAdapter owner
                // and a MatchViewHolder payload.
                owner as MatchListAdapter
                payload as MatchViewHolder
                    // The range check is made against this adapter's own snapshot, while the match
                    // itself is read further down from the fragment's view model.
                    val state = owner.snapshot()
                    val matchesList = state.items
                    val list = matchesList
                    val size = list.size



                    // A negative position fails the check below, so the tap is ignored.
                    val pos = payload.bindingAdapterPosition

                    if (pos >= 0 && pos < size) {

                        val pos2 = payload.bindingAdapterPosition
                        // callback is typed HomeFragment, so the view model and the context both
                        // come from the fragment that hosts the list.
                        val callback: HomeFragment = owner.callback
                        // Any exception from the lookup, a cast or startActivity is caught and
                        // dropped, so a failed tap opens nothing and reports nothing.
                        try {
                            val adapter: ContestListViewModel? = callback.matchAdapter
                            var matchModel: MatchModel? = null

                            if (adapter != null) {
                                // pos2 was range-checked against the adapter's list, not this one;
                                // a get past the end of this list throws into the catch below.
                                val matches = adapter.snapshot().items

                                if (matches != null) {
                                    // The nullable cast admits a null element, which then skips
                                    // the launch; an element of another type throws
                                    // ClassCastException into the catch.
                                    matchModel = matches.get(pos2) as MatchModel?

                                }
                            }

                            if (matchModel != null) {
                                val ctx = callback.requireContext()
                                val intent = Intent(ctx, MatchDetailsActivity::class.java)

                                // The cast to Serializable makes putExtra take its Serializable
                                // overload; the match is stored under the key EXTRA_MATCH_DATA.
                                intent.putExtra("EXTRA_MATCH_DATA", matchModel as Serializable)

                                // The new screen is started from the hosting fragment's context
                                // rather than from the clicked view's.
                                ctx.startActivity(intent)
                            }
                        } catch (e: Exception) {
                        }
                    }
            }
            2 -> {


                // The roles are swapped compared with action 1: owner is the holder whose position
                // is read and payload is the adapter whose items are indexed.
                owner as BannerViewHolder



                payload as HomeListAdapter
                    val pos = owner.bindingAdapterPosition
                    val actualItems = payload.items

                    // Wraps the position onto the list, so items must not be empty, because the
                    // modulo divides by its size. With 3 items, position 7 gives 7 % 3 = 1; a
                    // negative position such as -1 gives -1 % 3 = -1 in Kotlin, which the next
                    // check rejects.
                    val actualPos = pos % actualItems.size
                    // The item must be a BannerModel or null; a null item ends the branch, and an
                    // item of another type throws ClassCastException out of onClick, since nothing
                    // here catches it.
                    if (actualPos >= 0 && actualPos < actualItems.size &&
                        (actualItems.get(actualPos) as BannerModel?) != null
                    ) {
                        // Only the host is checked; a banner click has no further effect.
                        payload.extra as HomeFragment
                    }
            }
            3 -> {


                // Follows the same steps as action 1, but with a MatchAdapter owner, a holder from
                // app.matches and a MatchesFragment callback, and it ends in
                // MyJoinedContestActivity.
                owner as MatchAdapter
                payload as MatchesViewHolder
                val holder = payload



                    val state = owner.snapshot()
                    val matchesList = state.items
                    val list = matchesList
                    val size = list.size



                    val pos = holder.bindingAdapterPosition
                    if (pos >= 0 && pos < size) {
                        val position = holder.bindingAdapterPosition
                        val fragment: MatchesFragment = owner.callback

                        try {
                            // fragment.adapter is a ContestListViewModel, not the MatchAdapter;
                            // position indexes its snapshot although the range was checked against
                            // owner's list, and a get past its end is caught below.
                            val models: ContestListViewModel? = fragment.adapter
                            var matchModel: MatchModel? = null

                            if (models != null) {
                                val matches = models.snapshot().items

                                if (matches != null) {
                                    // A null element leaves matchModel null and skips the launch;
                                    // an element of another type throws into the catch.
                                    matchModel = matches.get(position) as MatchModel?
                                }

                            }

                            if (matchModel != null) {
                                val ctx = fragment.requireContext()
                                val intent = Intent(ctx, MyJoinedContestActivity::class.java)

                                // Uses the same extra key as action 1, with the same Serializable
                                // overload of putExtra.
                                intent.putExtra("EXTRA_MATCH_DATA", matchModel as Serializable)

                                ctx.startActivity(intent)
                            }
                        } catch (e: Exception) { }
                    }
            }
            4 -> {
                // Action 4 serves the navigation drawer: the adapter's fragment field supplies
                // both the menu list and the context used to open the chosen page.
                owner as NavigationDrawerAdapter
                payload as NavigationViewHolder
                    val model = payload
                    val pos = model.bindingAdapterPosition
                    val fragment: NavigationDrawerController = owner.fragment
                    val menuList = fragment.menuItems
                    // pos indexes menuItems directly; a position outside it does nothing. A null
                    // item gives a null menuId.
                    if (pos < 0 || pos >= menuList.size) return
                    // The nullable cast admits a null entry; an entry of another type throws
                    // ClassCastException, since this branch has no try.
                    val item = menuList[pos] as NavigationDrawerModel?
                    val menuId = item?.menuId

                    // Each nested test passes inward when menuId is not the number it checks, so
                    // its else branch handles exactly that id: 1 opens RewardActivity, 2
                    // ReferAndEarnActivity, 3 ReferralDashboardActivity, and 4 to 11 each open a
                    // web page. A null menuId, or one outside 1 to 11, passes every test and does
                    // nothing. For example, menuId 7 gets past the tests for 1 through 6, fails
                    // the seventh test and takes its else branch, the FAQ page.
                    if (menuId == null || menuId != 1) {
                        if (menuId == null || menuId != 2) {
                            if (menuId == null || menuId != 3) {
                                if (menuId == null || menuId != 4) {
                                    if (menuId == null || menuId != 5) {
                                        if (menuId == null || menuId != 6) {
                                            if (menuId == null || menuId != 7) {
                                                if (menuId == null || menuId != 8) {
                                                    if (menuId == null || menuId != 9) {
                                                        if (menuId == null || menuId != 10) {
                                                            // This is the innermost test: only id 11 acts here,
                                                            // opening the refund policy page, and any other
                                                            // value leaves the branch without effect.
                                                            if (menuId != null && menuId == 11) {
                                                                // Every web page is opened the same way:
                                                                // StringUtils.buildUrl with AppConfig.baseUrl and
                                                                // the same fixed arguments, a path suffix for each
                                                                // menu id appended to its result, and a title from a
                                                                // string resource; ToastUtils.openPage receives the
                                                                // context, that URL and the title.
                                                                ToastUtils.openPage(
                                                                    fragment.requireContext(),
                                                                    StringUtils.buildUrl(
                                                                        AppConfig.baseUrl,
                                                                        "url",
                                                                        "https",
                                                                        "www.contest.example",
                                                                        "toString(...)"
                                                                    ) + "/refund-policy-app",
                                                                    fragment.getString(
                                                                        StringIds.refund_and_cancellation_policy
                                                                    )
                                                                )
                                                            }
                                                        } else {
                                                            // menuId 10 opens the end-user licence page.
                                                            ToastUtils.openPage(
                                                                fragment.requireContext(),
                                                                StringUtils.buildUrl(
                                                                    AppConfig.baseUrl,
                                                                    "url",
                                                                    "https",
                                                                    "www.contest.example",
                                                                    "toString(...)"
                                                                ) + "/end-user-app",
                                                                fragment.getString(StringIds.end_user_license_agreement)
                                                            )
                                                        }
                                                    } else {
                                                        // menuId 9 opens the privacy policy page.
                                                        ToastUtils.openPage(
                                                            fragment.requireContext(),
                                                            StringUtils.buildUrl(
                                                                AppConfig.baseUrl,
                                                                "url",
                                                                "https",
                                                                "www.contest.example",
                                                                "toString(...)"
                                                            ) + "/privacy-policy-app",
                                                            fragment.getString(StringIds.privacy_policy)
                                                        )
                                                    }
                                                } else {
                                                    // menuId 8 opens the terms page.
                                                    ToastUtils.openPage(
                                                        fragment.requireContext(),
                                                        StringUtils.buildUrl(
                                                            AppConfig.baseUrl,
                                                            "url",
                                                            "https",
                                                            "www.contest.example",
                                                            "toString(...)"
                                                        ) + "/terms-and-conditions-app",
                                                        fragment.getString(StringIds.terms_of_services)
                                                    )
                                                }
                                            } else {
                                                // menuId 7 opens the FAQ page.
                                                ToastUtils.openPage(
                                                    fragment.requireContext(),
                                                    StringUtils.buildUrl(
                                                        AppConfig.baseUrl,
                                                        "url",
                                                        "https",
                                                        "www.contest.example",
                                                        "toString(...)"
                                                    ) + "/faq-app",
                                                    fragment.getString(StringIds.faq)
                                                )
                                            }
                                        } else {
                                            // menuId 6 opens the responsible play page.
                                            ToastUtils.openPage(
                                                fragment.requireContext(),
                                                StringUtils.buildUrl(
                                                    AppConfig.baseUrl,
                                                    "url",
                                                    "https",
                                                    "www.contest.example",
                                                    "toString(...)"
                                                ) + "/responsible-play-app",
                                                fragment.getString(StringIds.responsible_play)
                                            )
                                        }
                                    } else {
                                        // menuId 5 opens the how-to-play page.
                                        ToastUtils.openPage(
                                            fragment.requireContext(),
                                            StringUtils.buildUrl(
                                                AppConfig.baseUrl,
                                                "url",
                                                "https",
                                                "www.contest.example",
                                                "toString(...)"
                                            ) + "/how-to-play-app",
                                            fragment.getString(StringIds.how_to_play)
                                        )
                                    }
                                } else {
                                    // menuId 4 opens the point system page.
                                    ToastUtils.openPage(
                                        fragment.requireContext(),
                                        StringUtils.buildUrl(
                                            AppConfig.baseUrl,
                                            "url",
                                            "https",
                                            "www.contest.example",
                                            "toString(...)"
                                        ) + "/point-system-app",
                                        fragment.getString(StringIds.point_system)
                                    )
                                }
                            } else {
                                // menuId 3 opens ReferralDashboardActivity with a bare Intent that
                                // carries no extras.
                                val ctx = fragment.requireContext()
                                ctx.startActivity(
                                    Intent(
                                        ctx,
                                        ReferralDashboardActivity::class.java
                                    )
                                )
                            }
                        } else {
                            // menuId 2 opens ReferAndEarnActivity, also without extras.
                            val ctx = fragment.requireContext()
                            ctx.startActivity(Intent(ctx, ReferAndEarnActivity::class.java))
                        }
                    } else {
                        // menuId 1 reaches this outermost else and opens RewardActivity.
                        val ctx = fragment.requireContext()
                        ctx.startActivity(Intent(ctx, RewardActivity::class.java))
                    }
            }
            6 -> {
                // Actions 6 to 10 run the same steps and differ only in the holder type the
                // payload must have; each hands the tapped transaction to the fragment.
                owner as TransactionAdapter
                payload as TransactionCardViewHolder
                    val list = owner.items
                    val size = list.size
                    val pos = payload.bindingAdapterPosition

                    // The range check and the lookup both read owner.items, so an index that
                    // passes here stays inside the list used by the get below.
                    if (pos >= 0 && pos < size) {
                        // owner.callback is cast to TransactionFragment after the lookup; any
                        // other callback type throws ClassCastException before openDetails runs.
                        val position = payload.bindingAdapterPosition
                        // The nullable cast passes a null element on as null, so openDetails can
                        // receive null.
                        val item = list.get(position) as TransactionModel?
                        val type = owner.callback as TransactionFragment
                        type.openDetails(item)
                    }
            }
            7 -> {
                // Same as action 6, apart from the payload type, which must be a
                // TransactionRowViewHolder.
                owner as TransactionAdapter
                payload as TransactionRowViewHolder
                    val list = owner.items
                    val size = list.size
                    val pos = payload.bindingAdapterPosition

                    if (pos >= 0 && pos < size) {
                        val position = payload.bindingAdapterPosition
                        val item = list.get(position) as TransactionModel?
                        val type = owner.callback as TransactionFragment
                        type.openDetails(item)
                    }
            }
            8 -> {
                // Same steps again, with a TransactionItemViewHolder payload.
                owner as TransactionAdapter
                payload as TransactionItemViewHolder
                    val list = owner.items
                    val size = list.size
                    val pos = payload.bindingAdapterPosition

                    if (pos >= 0 && pos < size) {
                        val position = payload.bindingAdapterPosition
                        val item = list.get(position) as TransactionModel?
                        val type = owner.callback as TransactionFragment
                        type.openDetails(item)
                    }
            }
            9 -> {
                // Same steps again, with a TransactionSummaryViewHolder payload.
                owner as TransactionAdapter
                payload as TransactionSummaryViewHolder
                    val list = owner.items
                    val size = list.size
                    val pos = payload.bindingAdapterPosition

                    if (pos >= 0 && pos < size) {
                        val position = payload.bindingAdapterPosition
                        val item = list.get(position) as TransactionModel?
                        val type = owner.callback as TransactionFragment
                        type.openDetails(item)
                    }
            }
            10 -> {
                // Last transaction variant; like actions 6 to 9, it uses only the holder's
                // position and the adapter's items.
                owner as TransactionAdapter
                payload as TransactionDetailViewHolder
                    val list = owner.items
                    val size = list.size
                    val pos = payload.bindingAdapterPosition

                    if (pos >= 0 && pos < size) {
                        val position = payload.bindingAdapterPosition
                        val item = list.get(position) as TransactionModel?
                        val type = owner.callback as TransactionFragment
                        type.openDetails(item)
                    }
            }
            else -> {
                // Any actionId other than 0 to 11 lands here. It therefore requires a
                // PrizeViewHolder and a CyneVioAdapter.
                owner as PrizeViewHolder
                payload as CyneVioAdapter
                    // Reached by action 5, by 0 and every negative value, and by any value above
                    // 10; as in action 2, owner is the holder and payload the adapter.
                    val position = owner.bindingAdapterPosition

                    // Only -1 is excluded here; the index is not compared with the size of
                    // payload.items, so it must already lie inside that list.
                    if (position != -1) {
                        val pos = owner.bindingAdapterPosition
                        // The nullable cast admits a null element; an element of another type
                        // throws ClassCastException, and nothing in this branch catches it.
                        val prizeModel = payload.items.get(pos) as CyneVioResponseModel.CyneVioModel?
                        // Only the listener is checked; no further action is taken.
                        payload.listener!!
                    }
            }
        }
    }
}
