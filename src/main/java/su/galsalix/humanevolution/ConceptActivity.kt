/*
 * Shows the detail screen for one evolution concept chosen in the concept list. onCreate first
 * applies any saved language, so the resource lookups after it use that locale. It then starts an
 * asynchronous native-ad load and fills the image, title and three text views from the integer
 * extra under CONCEPT. The ad callback and onDestroy share nativeAd, so the loaded ad is released
 * whichever of the two happens last.
 */
package su.galsalix.humanevolution

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.util.Locale

class ConceptActivity : AppCompatActivity() {

    // The native ad shown here, destroyed with the screen.
    private var nativeAd: UnifiedNativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Change App Language
        appLocale()
        // Runs after appLocale so that resources looked up from here on, including by this
        // inflation, use the locale it set.
        setContentView(R.layout.activity_concept)

        //Google Ads
        val adLoader = AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
            .forUnifiedNativeAd { ad: UnifiedNativeAd ->
                // Show the ad.
                val styles = NativeTemplateStyle.Builder().build()
                // The callback runs only after the request completes, which can be after onCreate
                // has returned, so the template view is looked up then, in the layout already set.
                val template: TemplateView = findViewById(R.id.ads_template_concept)
                template.setStyles(styles)
                template.setNativeAd(ad)
                // The ad is stored before the isDestroyed test so that onDestroy can release it.
                // If the screen was already destroyed when the ad arrived, onDestroy has run and
                // will not run again, so the ad is released here instead.
                nativeAd = ad
                if (isDestroyed) {
                    ad.destroy()
                }
            }.build()
        // Loading is asynchronous, so the rest of onCreate fills the screen without waiting for
        // the ad.
        adLoader.loadAd(AdRequest.Builder().build())

        //UI
        val imageView: ImageView = findViewById(R.id.imageViewConcept)
        val textView1: TextView = findViewById(R.id.textView1Concept)
        val textView2: TextView = findViewById(R.id.textView2Concept)
        val textView3: TextView = findViewById(R.id.textView3Concept)

        // Position of the tapped row in ConceptFragment's list, 0 to 6. It is -1 when the extra is
        // missing, which matches no branch and leaves the layout's own content and the default
        // title.
        val positionClicked: Int = intent.getIntExtra(CONCEPT, -1)

        // Each branch uses the same string stem as the matching row in ConceptFragment: the stem's
        // 0 string is the title and 1 to 3 fill the text views. For example, tapping the third row
        // sends 2 and selects the hereditary texts.
        if (positionClicked == 0) {
            title = getString(R.string.evolution0)
            imageView.setImageResource(R.drawable.evolution)
            textView1.setText(R.string.evolution1)
            textView2.setText(R.string.evolution2)
            textView3.setText(R.string.evolution3)
        }

        else if (positionClicked == 1) {
            title = getString(R.string.darwinism0)
            imageView.setImageResource(R.drawable.darwinnhm)
            textView1.setText(R.string.darwinism1)
            textView2.setText(R.string.darwinism2)
            textView3.setText(R.string.darwinism3)
        }

        else if (positionClicked == 2) {
            title = getString(R.string.hereditary0)
            imageView.setImageResource(R.drawable.genetic_variability)
            textView1.setText(R.string.hereditary1)
            textView2.setText(R.string.hereditary2)
            textView3.setText(R.string.hereditary3)
        }

        else if (positionClicked == 3) {
            title = getString(R.string.struggle0)
            imageView.setImageResource(R.drawable.struggle_existence)
            textView1.setText(R.string.struggle1)
            textView2.setText(R.string.struggle2)
            textView3.setText(R.string.struggle3)
        }

        else if (positionClicked == 4) {
            title = getString(R.string.selection0)
            imageView.setImageResource(R.drawable.natural_selection)
            textView1.setText(R.string.selection1)
            textView2.setText(R.string.selection2)
            textView3.setText(R.string.selection3)
        }

        else if (positionClicked == 5) {
            title = getString(R.string.fitness0)
            imageView.setImageResource(R.drawable.fitness)
            textView1.setText(R.string.fitness1)
            textView2.setText(R.string.fitness2)
            textView3.setText(R.string.fitness3)
        }

        else if (positionClicked == 6) {
            title = getString(R.string.coevolution0)
            imageView.setImageResource(R.drawable.coevolution)
            textView1.setText(R.string.coevolution1)
            textView2.setText(R.string.coevolution2)
            textView3.setText(R.string.coevolution3)
        }
    }

    /**
     * Releases the ad if it arrived while the screen was alive. A null field means none has
     * arrived yet, and a later arrival is handled by the isDestroyed test in the callback.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    //App Language
    private fun appLocale() {
        // Reads the language code saved under "language". A stored "default", or no value, keeps
        // the device locale. Any other code, such as "en", becomes a Locale that replaces the
        // locale in this activity's resources configuration.
        val prefs: SharedPreferences = getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE)
        val localeName: String? = prefs.getString("language", "default")
        if (localeName != null && localeName != "default") {
            val conf: Configuration = resources.configuration
            conf.setLocale(Locale(localeName))
            resources.updateConfiguration(conf, resources.displayMetrics)
        }
    }
}
