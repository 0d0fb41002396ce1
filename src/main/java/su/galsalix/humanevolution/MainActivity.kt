/*
 * Hosts the app's three tabs in a ViewPager2 whose FragmentStateAdapter builds the history,
 * species and concept fragments, while a TabLayoutMediator labels each tab. Before the layout is
 * set, appLocale applies the language saved in private preferences. The options menu writes a new
 * language there and restarts the activity, so the choice takes effect on the next onCreate. Back
 * presses move the pager one page left before leaving the activity.
 */
package su.galsalix.humanevolution

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Locale

/**
 * Page count used by the pager adapter; the tab labels and createFragment cover positions 0 to 2.
 */
private const val NUM_PAGES = 3

/**
 * Name of the private preferences file that holds the "language" choice, read by every activity.
 */
const val PREFERENCE_FILE_KEY = "su.galsalix.humanevolution.PREFERENCE_FILE_KEY"

class MainActivity : AppCompatActivity() {
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        MobileAds.initialize(this) {}
        super.onCreate(savedInstanceState)
        // Runs before setContentView so that the inflated layout and the tab labels resolve
        // strings in the saved locale.
        appLocale()
        setContentView(R.layout.activity_main)

        viewPager = findViewById(R.id.pager)

        val pagerAdapter = ScreenSlidePagerAdapter(this)
        viewPager.adapter = pagerAdapter

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.history)
                1 -> tab.text = getString(R.string.species)
                2 -> tab.text = getString(R.string.concept)
            }
        }.attach()
    }

    override fun onBackPressed() {
        // From page 2 a back press goes to page 1, then to page 0, and only on page 0 does the
        // default behaviour run.
        if (viewPager.currentItem == 0) super.onBackPressed()
        else viewPager.currentItem = viewPager.currentItem - 1
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        fun onItemLanguage(lang: String) {
            getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).edit()
                .putString("language", lang)
                .apply()
            // Finishing and then starting the same intent recreates the activity so that appLocale
            // reads the new value; apply writes to disk in the background, but the in-memory
            // preferences already hold the new value.
            finish()
            startActivity(intent)
        }

        return when(item.itemId) {
            R.id.russian -> {
                onItemLanguage("ru")
                true
            }
            R.id.english -> {
                onItemLanguage("en")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Suppress("DEPRECATION")
    private fun appLocale() {
        val sharedPreference = getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE)
        // A missing key yields "default", which leaves the device locale untouched.
        val language = sharedPreference.getString("language", "default") ?: "default"
        if (language != "default") {
            val configuration = resources.configuration
            configuration.setLocale(Locale(language))
            resources.updateConfiguration(configuration, resources.displayMetrics)
            supportActionBar?.title = getString(R.string.app_name)
        }
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = NUM_PAGES

        override fun createFragment(position: Int): Fragment =
            when (position) {
                1 -> SpeciesFragment()
                0 -> HistoryFragment()
                else -> ConceptFragment()
            }
    }
}
