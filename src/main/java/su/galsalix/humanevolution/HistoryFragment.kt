/*
 * Builds the history tab. Six History entries, each with a name string, a time string and an icon
 * drawable, fill a ListView through HistoryAdapter. Tapping a row starts HistoryActivity with that
 * row's position stored under the HISTORY key.
 */
package su.galsalix.humanevolution

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

/**
 * Intent extra key whose Int value is the tapped row's position, counted from 0 in the order of
 * historyList.
 */
const val HISTORY = "su.galsalix.human_evolution.HISTORY"

class HistoryFragment : Fragment() {

    private lateinit var listView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false).also { view ->
            val historyList = arrayListOf(
                History(getString(R.string.hadean_name), getString(R.string.hadean_time), R.drawable.icon_hadean),
                History(getString(R.string.archean_name), getString(R.string.archean_time), R.drawable.icon_archean),
                History(getString(R.string.proterozoic_name), getString(R.string.proterozoic_time), R.drawable.icon_proterozoic),
                History(getString(R.string.paleozoic_name), getString(R.string.paleozoic_time), R.drawable.icon_paleozoic),
                History(getString(R.string.mesozoic_name), getString(R.string.mesozoic_time), R.drawable.icon_mesozoic),
                History(getString(R.string.cenozoic_name), getString(R.string.cenozoic_time), R.drawable.icon_cenozoic)
                )
                // The list is rebuilt on every onCreateView, so its strings follow whatever locale
                // the resources hold at that moment.
                listView = view.findViewById<ListView>(R.id.listView).apply {
                    this.adapter = HistoryAdapter(view.context, historyList)
                }
                // Only the position i is passed on, so the receiver must read positions in the
                // same order as historyList; for example, tapping the fourth row sends 3.
                listView.setOnItemClickListener { _, _, i, _ ->
                    Intent(context, HistoryActivity::class.java).apply {
                        putExtra(HISTORY, i)
                    }.also {
                        startActivity(it)
                    }
                }
        }
}
