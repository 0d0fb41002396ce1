/*
 * Robolectric tests of MainActivity's tabs, back navigation and language menu. start builds the
 * activity, optionally from a given intent, and idles the main looper before any checks. The
 * language test follows a chain: a menu click stores "language" in the shared preferences,
 * finishes the activity and records a new MainActivity intent. That intent is passed back to
 * start, so the restarted screen can be checked for translated tab titles and action bar title.
 */
package su.galsalix.humanevolution

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling runs posted work so that the tabs and pager pages are in place before the caller
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun tabTitles(activity: MainActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // getTabAt is non-null for every index below tabCount, so the !! cannot fail here.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun startShowsThreeTabsOverThreePages() {
        val activity = start()
        assertEquals(listOf("History", "Species", "Concepts"), tabTitles(activity))
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
    }

    @Test
    fun backStepsToThePreviousTabAndLeavesFromTheFirst() {
        val activity = start()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // Passing false jumps without animation, so currentItem is 2 at once.
        pager.setCurrentItem(2, false)

        activity.onBackPressed()
        assertEquals(1, pager.currentItem)
        assertFalse(activity.isFinishing)

        // From page 1 one press reaches page 0. The next press, already on the first page,
        // finishes the activity instead of moving.
        activity.onBackPressed()
        activity.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languageMenuSavesTheChoiceAndRestartsInThatLanguage() {
        val app = RuntimeEnvironment.getApplication()
        val russian = start()
        shadowOf(russian).clickMenuItem(R.id.russian)
        assertEquals("ru", app.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getString("language", null))
        assertTrue(russian.isFinishing)
        // The finished activity's recorded intent is the restart; it is fed to start below.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)

        val restarted = start(restart)
        assertEquals(listOf("История", "Виды", "Понятия"), tabTitles(restarted))
        assertEquals("Эволюция человека", restarted.supportActionBar!!.title)
        // A detail screen built after the switch also shows Russian text, so the saved choice is
        // not limited to MainActivity.
        val history = Robolectric.buildActivity(HistoryActivity::class.java, Intent().putExtra(HISTORY, 0)).setup().get()
        assertEquals("Катархей: 4,6–4,0 млрд лет назад", history.title)

        shadowOf(restarted).clickMenuItem(R.id.english)
        // Switching back takes the same path: the stored choice is replaced, and the recorded
        // restart intent starts MainActivity in English.
        val english = start(shadowOf(app).nextStartedActivity)
        assertEquals(listOf("History", "Species", "Concepts"), tabTitles(english))
        assertEquals("Human Evolution", english.supportActionBar!!.title)
    }
}
