/*
 * Inflates a list screen, fills it with seven Species entries built from string and drawable
 * resources, and shows them through SpeciesAdapter. Tapping a row starts SpeciesActivity and
 * passes the row's position under the SPECIES extra key, so the order of the list is what links
 * each row to its detail screen.
 */
package su.galsalix.humanevolution

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import androidx.fragment.app.Fragment

/**
 * Intent extra key for the tapped row's position; the receiving activity has to read it with this
 * same key.
 */
const val SPECIES = "su.galsalix.human_evolution.SPECIES"

class SpeciesFragment : Fragment() {
    private lateinit var listView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list, container, false)

        // The order of the add calls sets each row's position. For example, the third entry is at
        // index 2, so reordering them changes which index a tap sends.
        val speciesList = arrayListOf<Species>()
        speciesList.add(Species(getString(R.string.afarensis_name), getString(R.string.afarensis_time), R.drawable.icon_afarensis))
        speciesList.add(Species(getString(R.string.habilis_name), getString(R.string.habilis_time), R.drawable.icon_habilis))
        speciesList.add(Species(getString(R.string.ergaster_name), getString(R.string.ergaster_time), R.drawable.icon_ergaster))
        speciesList.add(Species(getString(R.string.erectus_name), getString(R.string.erectus_time), R.drawable.icon_erectus))
        speciesList.add(Species(getString(R.string.heidelberg_name), getString(R.string.heidelberg_time), R.drawable.icon_heidelbergensis))
        speciesList.add(Species(getString(R.string.neanderthal_name), getString(R.string.neanderthal_time), R.drawable.icon_neanderthalensis))
        speciesList.add(Species(getString(R.string.sapiens_name), getString(R.string.sapiens_time), R.drawable.icon_sapiens))

        listView = view.findViewById(R.id.listView)
        listView.adapter = SpeciesAdapter(view.context, speciesList)

        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val intent = Intent(context, SpeciesActivity::class.java)
                // Only the zero-based position is sent; the row id argument is not used.
                intent.putExtra(SPECIES, position)
                startActivity(intent)
            }
        }

        return view
    }
}
