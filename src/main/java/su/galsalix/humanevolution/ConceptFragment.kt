/*
 * Builds the fixed list of seven concepts and shows it in a ListView; tapping a row opens
 * ConceptActivity with that row's position. The order in which rows are added defines the
 * positions that ConceptActivity's branches test, so both must change together.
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
 * Intent extra key shared by this fragment and ConceptActivity; the sender and the reader must use
 * the same string.
 */
const val CONCEPT: String = "su.galsalix.human_evolution.CONCEPT"

class ConceptFragment : Fragment() {

    private lateinit var listView: ListView

    /**
     * The list is rebuilt each time the view is created, so its strings follow the current locale.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_list, container, false)

        // Each row takes the stem's 0 string as its name and its 1 string as its description, the
        // same strings ConceptActivity uses as the title and first paragraph.
        val conceptList = ArrayList<Concept>()

        conceptList.add(Concept(getString(R.string.evolution0), getString(R.string.evolution1), R.drawable.evolution))

        conceptList.add(Concept(getString(R.string.darwinism0), getString(R.string.darwinism1), R.drawable.darwinnhm))

        conceptList.add(Concept(getString(R.string.hereditary0), getString(R.string.hereditary1), R.drawable.genetic_variability))

        conceptList.add(Concept(getString(R.string.struggle0), getString(R.string.struggle1), R.drawable.struggle_existence))

        conceptList.add(Concept(getString(R.string.selection0), getString(R.string.selection1), R.drawable.natural_selection))

        conceptList.add(Concept(getString(R.string.fitness0), getString(R.string.fitness1), R.drawable.fitness))

        conceptList.add(Concept(getString(R.string.coevolution0), getString(R.string.coevolution1), R.drawable.coevolution))

        // Assigned here before any use; reading listView before onCreateView has run would throw.
        listView = rootView.findViewById(R.id.listView)
        val conceptAdapter = ConceptAdapter(rootView.context, conceptList)
        listView.adapter = conceptAdapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            // position, not id, is sent; with ConceptAdapter the two are equal. For example, the
            // fifth row sends 4, which ConceptActivity maps to the selection texts.
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                //Start ConceptActivity
                val intent = Intent(context, ConceptActivity::class.java)
                intent.putExtra(CONCEPT, position)
                startActivity(intent)
            }
        }
        return rootView
    }
}
