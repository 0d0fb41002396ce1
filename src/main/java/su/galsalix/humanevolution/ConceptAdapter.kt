/*
 * Adapts a list of Concept objects to rows of a ListView, each row showing a name, description and
 * icon. The list is held by reference and read on every call, so getCount and getView reflect its
 * current contents. getView reads items through getItem, and an item's id is its position.
 */
package su.galsalix.humanevolution

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * Feeds Concept rows to a list; an item id equals its position.
 */
@Suppress("DEPRECATION")
class ConceptAdapter(private val context: Context, private val dataSource: ArrayList<Concept>) : BaseAdapter() {

    /**
     * Obtained once from the given context and reused for every row.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row is inflated on every call and convertView is never reused. Passing false leaves
     * attaching to the list, while parent still supplies layout parameters.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = inflater.inflate(R.layout.list_item_concept, parent, false)
        val nameTextView = rowView.findViewById<TextView>(R.id.name_itemConcept_textView)
        val descriptionTextView = rowView.findViewById<TextView>(R.id.description_itemConcept_textView)
        val iconImageView = rowView.findViewById<ImageView>(R.id.icon_itemConcept_imageView)
        // getItem returns Any, so the cast is needed; it holds because dataSource contains only
        // Concept objects.
        val concept = getItem(position) as Concept
        nameTextView.text = concept.name
        descriptionTextView.text = concept.description
        iconImageView.setImageResource(concept.icon)
        return rowView
    }
}
