package app.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.NavigationDrawerModel

/**
 * The dashboard's "More" tab: one row per menu entry. ClickDispatcher kind 4 opens an entry by
 * its menuId (1 rewards, 2 refer and earn, 3 referral dashboard, 4 to 11 web pages).
 */
class NavigationDrawerController : Fragment() {
    val menuItems = ArrayList<NavigationDrawerModel>((1..11).map { NavigationDrawerModel(it) })

    lateinit var binding: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflater.inflate(Layouts.fragment_more, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(ViewIds.mRecyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = NavigationDrawerAdapter(this)
    }
}
