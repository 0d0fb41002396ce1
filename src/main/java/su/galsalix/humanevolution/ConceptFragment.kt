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
 * Extra key shared with ConceptActivity; both sides must use this constant.
 */
const val CONCEPT: String = "su.galsalix.human_evolution.CONCEPT"

/**
 * Builds the concept list and opens ConceptActivity for the tapped row.
 */
class ConceptFragment : Fragment() {

    private lateinit var listView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_list, container, false)

        // Order here fixes the position sent to ConceptActivity: 0 is evolution and 6 is
        // coevolution. Keep the branches there in step with it.
        val concept = ArrayList<Concept>()

        val conceptName1 = getString(R.string.evolution0)
        // The description shown in the list is the first paragraph that ConceptActivity shows in
        // full.
        val conceptDescription1 = getString(R.string.evolution1)
        concept.add(Concept(conceptName1, conceptDescription1, R.drawable.evolution))

        val conceptName2 = getString(R.string.darwinism0)
        val conceptDescription2 = getString(R.string.darwinism1)
        concept.add(Concept(conceptName2, conceptDescription2, R.drawable.darwinnhm))

        val conceptName3 = getString(R.string.hereditary0)
        val conceptDescription3 = getString(R.string.hereditary1)
        concept.add(Concept(conceptName3, conceptDescription3, R.drawable.genetic_variability))

        val conceptName4 = getString(R.string.struggle0)
        val conceptDescription4 = getString(R.string.struggle1)
        concept.add(Concept(conceptName4, conceptDescription4, R.drawable.struggle_existence))

        val conceptName5 = getString(R.string.selection0)
        val conceptDescription5 = getString(R.string.selection1)
        concept.add(Concept(conceptName5, conceptDescription5, R.drawable.natural_selection))

        val conceptName6 = getString(R.string.fitness0)
        val conceptDescription6 = getString(R.string.fitness1)
        concept.add(Concept(conceptName6, conceptDescription6, R.drawable.fitness))

        val conceptName7 = getString(R.string.coevolution0)
        val conceptDescription7 = getString(R.string.coevolution1)
        concept.add(Concept(conceptName7, conceptDescription7, R.drawable.coevolution))

        listView = rootView.findViewById(R.id.listView)
        val conceptAdapter = ConceptAdapter(rootView.context, concept)
        listView.adapter = conceptAdapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                //Start ConceptActivity
                val intent = Intent(context, ConceptActivity::class.java)
                // Sends the row position, not an id, so inserting a row shifts every later index.
                intent.putExtra(CONCEPT, position)
                startActivity(intent)
            }
        }
        return rootView
    }
}
