/*
 * Robolectric tests that walk each tab of MainActivity to its detail screens. The list helper
 * switches the ViewPager2 to a page and returns the ListView of that page's fragment. openEach
 * clicks every row, checks that the recorded intent targets the expected activity with the row
 * index as its int extra, and builds that activity from the same intent. Each test then compares
 * the screen's title and texts with the row's own views, and checks one row's image and texts in
 * full. Two further tests cover the saved language preference and screens started with no extra.
 */
package su.galsalix.humanevolution

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each tab lists its rows, and a tap on row N opens the detail screen of item N.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {

    /**
     * The application is shared by the helpers and tests: its shadow records started intents, and
     * it resolves string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens tab [page] of MainActivity and returns the list that its fragment shows. */
    private inline fun <reified F : Fragment> list(page: Int): ListView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager2>(R.id.pager).setCurrentItem(page, false)
        // Idling runs the work posted by the page switch, so the fragment and its view exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if zero or more than one fragment of type F is attached, so the test
        // fails instead of reading the wrong list.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<F>().single()
        return fragment.requireView().findViewById(R.id.listView)
    }

    /** Taps each row, checks the extra it sends and returns the screens that the taps open. */
    private fun <A : Activity> openEach(list: ListView, screen: Class<A>, key: String): List<A> =
        (0 until list.adapter.count).map { row ->
            shadowOf(list).performItemClick(row)
            // nextStartedActivity takes the oldest recorded intent off the queue, so each row's
            // intent is read before the next click records another. If no activity was started the
            // intent is null, and the following line fails.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The default of -1 can never equal a row index, which starts at 0, so a missing extra
            // fails here.
            assertEquals(row, intent.getIntExtra(key, -1))
            // The click only records the intent, so the detail activity is built and set up here
            // from that same intent.
            Robolectric.buildActivity(screen, intent).setup().get()
        }

    /**
     * Passing a null convertView makes the adapter build a fresh row view, so the text does not
     * depend on recycled views.
     */
    private fun rowText(list: ListView, row: Int, id: Int): String =
        list.adapter.getView(row, null, list).findViewById<TextView>(id).text.toString()

    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * createdFromResId gives the drawable resource the image was loaded from, so it can be
     * compared with an R.drawable id.
     */
    private fun Activity.imageOf(id: Int): Int = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun historyRowsOpenTheirEra() {
        val list = list<HistoryFragment>(0)
        assertEquals(6, list.adapter.count)
        val screens = openEach(list, HistoryActivity::class.java, HISTORY)
        screens.forEachIndexed { row, screen ->
            val name = rowText(list, row, R.id.name_itemHistory_textView)
            val time = rowText(list, row, R.id.time_itemHistory_textView)
            // The title joins the row's two texts with a colon: for example, name "Mesozoic" and
            // time "252–66 million years ago" give the title checked below.
            assertEquals("$name: $time", screen.title)
        }
        // Index 4 is the fifth row.
        val mesozoic = screens[4]
        assertEquals("Mesozoic: 252–66 million years ago", mesozoic.title)
        assertEquals(R.drawable.mesozoic, mesozoic.imageOf(R.id.imageViewHistory))
        assertEquals(app.getString(R.string.mesozoic_events), mesozoic.text(R.id.history_textView))
        assertEquals(View.GONE, mesozoic.findViewById<View>(R.id.ads_template).visibility)
    }

    @Test
    fun speciesRowsOpenTheirSpecies() {
        val list = list<SpeciesFragment>(1)
        assertEquals(7, list.adapter.count)
        val screens = openEach(list, SpeciesActivity::class.java, SPECIES)
        screens.forEachIndexed { row, screen ->
            assertEquals(rowText(list, row, R.id.name_item_textView), screen.title)
            assertEquals(rowText(list, row, R.id.time_item_textView), screen.text(R.id.time_textView))
        }
        val neanderthal = screens[5]
        assertEquals("Neanderthal", neanderthal.title)
        assertEquals(R.drawable.neanderthalensis, neanderthal.imageOf(R.id.imageView))
        assertEquals(app.getString(R.string.neanderthal_place), neanderthal.text(R.id.place_textView))
        assertEquals(app.getString(R.string.neanderthal_brain), neanderthal.text(R.id.brain_textView))
        assertEquals(app.getString(R.string.neanderthal_life), neanderthal.text(R.id.life_textView))
    }

    @Test
    fun latinNameIsHiddenInEnglishAndShownInRussian() {
        // commit writes synchronously, so each value is stored before the next activity reads it.
        val prefs = app.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE)
        // The same intent, with species index 1, is reused for both builds, so only the language
        // differs between them.
        val intent = Intent(app, SpeciesActivity::class.java).putExtra(SPECIES, 1)
        prefs.edit().putString("language", "en").commit()
        val english = Robolectric.buildActivity(SpeciesActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, english.findViewById<View>(R.id.name_textView).visibility)

        prefs.edit().putString("language", "ru").commit()
        val russian = Robolectric.buildActivity(SpeciesActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, russian.findViewById<View>(R.id.name_textView).visibility)
        // In Russian the Latin name appears in its own view and the title carries the Russian
        // name.
        assertEquals("Homo habilis", russian.text(R.id.name_textView))
        assertEquals("Человек умелый", russian.title)
    }

    @Test
    fun conceptRowsOpenTheirConcept() {
        val list = list<ConceptFragment>(2)
        assertEquals(7, list.adapter.count)
        val screens = openEach(list, ConceptActivity::class.java, CONCEPT)
        screens.forEachIndexed { row, screen ->
            assertEquals(rowText(list, row, R.id.name_itemConcept_textView), screen.title)
            assertEquals(rowText(list, row, R.id.description_itemConcept_textView), screen.text(R.id.textView1Concept))
        }
        val selection = screens[4]
        assertEquals("Natural selection", selection.title)
        assertEquals(R.drawable.natural_selection, selection.imageOf(R.id.imageViewConcept))
        assertEquals(app.getString(R.string.selection2), selection.text(R.id.textView2Concept))
        assertEquals(app.getString(R.string.selection3), selection.text(R.id.textView3Concept))
    }

    @Test
    fun detailScreensWithoutTheirExtraKeepTheDefaultTitleAndEmptyTexts() {
        // Each detail activity is paired with the text views that must stay empty when it is built
        // without its extra.
        val empty = mapOf(
            HistoryActivity::class.java to listOf(R.id.history_textView),
            SpeciesActivity::class.java to listOf(R.id.time_textView, R.id.place_textView, R.id.brain_textView, R.id.life_textView),
            ConceptActivity::class.java to listOf(R.id.textView1Concept, R.id.textView2Concept, R.id.textView3Concept),
        )
        for ((screen, texts) in empty) {
            // No intent is passed, so the activity receives none of its extras.
            val activity = Robolectric.buildActivity(screen).setup().get()
            assertEquals("Human Evolution", activity.title)
            texts.forEach { assertEquals("", activity.text(it)) }
        }
    }
}
