/*
 * Shows the detail screen for one geological era chosen from a history list. As on the concept
 * screen, the saved language is applied before the layout is set, and a native ad is loaded
 * asynchronously into the template. The integer extra under HISTORY then picks which era's image,
 * title and events text are shown. nativeAd is shared between the ad callback and onDestroy, so
 * the ad is released whether it arrives before or after the screen is destroyed.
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

class HistoryActivity : AppCompatActivity() {

    // The native ad shown here, destroyed with the screen.
    private var nativeAd: UnifiedNativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Change App Language
        appLocale()
        // Placed after appLocale so that resources resolved from here on use the chosen locale.
        setContentView(R.layout.activity_history)

        //Google Ads
        val adLoader = AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
            .forUnifiedNativeAd { ad: UnifiedNativeAd ->
                // Show the ad.
                val styles = NativeTemplateStyle.Builder().build()
                // Looked up in the callback, after the load finishes; this template id differs
                // from the one on the concept screen.
                val template: TemplateView = findViewById(R.id.ads_template)
                template.setStyles(styles)
                template.setNativeAd(ad)
                // Stored before the check so that onDestroy can release it. If the screen is
                // already destroyed, onDestroy will not run again, so the ad is released here.
                nativeAd = ad
                if (isDestroyed) {
                    ad.destroy()
                }
            }.build()
        adLoader.loadAd(AdRequest.Builder().build())

        //UI
        val imageView: ImageView = findViewById(R.id.imageViewHistory)
        val textView: TextView = findViewById(R.id.history_textView)

        // -1 when absent selects no era.
        val positionClicked: Int = intent.getIntExtra(HISTORY, -1)

        // Positions 0 to 5 run from hadean to cenozoic, and the title joins the name and the time.
        // For example, position 1 gives the archean name, a colon and a space, then the archean
        // time.
        if (positionClicked == 0) {
            title = getString(R.string.hadean_name) + ": " + getString(R.string.hadean_time)
            imageView.setImageResource(R.drawable.hadean)
            textView.setText(R.string.hadean_events)
        }

        else if (positionClicked == 1) {
            title = getString(R.string.archean_name) + ": " + getString(R.string.archean_time)
            imageView.setImageResource(R.drawable.archean)
            textView.setText(R.string.archean_events)
        }

        else if (positionClicked == 2) {
            title = getString(R.string.proterozoic_name) + ": " + getString(R.string.proterozoic_time)
            imageView.setImageResource(R.drawable.proterozoic_ediacar)
            textView.setText(R.string.proterozoic_events)
        }

        else if (positionClicked == 3) {
            title = getString(R.string.paleozoic_name) + ": " + getString(R.string.paleozoic_time)
            imageView.setImageResource(R.drawable.paleozoic_tiktaalik)
            textView.setText(R.string.paleozoic_events)
        }

        else if (positionClicked == 4) {
            title = getString(R.string.mesozoic_name) + ": " + getString(R.string.mesozoic_time)
            imageView.setImageResource(R.drawable.mesozoic)
            textView.setText(R.string.mesozoic_events)
        }

        else if (positionClicked == 5) {
            title = getString(R.string.cenozoic_name) + ": " + getString(R.string.cenozoic_time)
            imageView.setImageResource(R.drawable.cenozoic)
            textView.setText(R.string.cenozoic_events)
        }
    }

    /**
     * Frees an ad that arrived while the screen was alive; later arrivals are freed in the
     * callback.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    //App Language
    private fun appLocale() {
        // A stored value other than "default" replaces the locale of this activity's resources. A
        // missing or "default" value keeps the device locale.
        val prefs: SharedPreferences = getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE)
        val localeName: String? = prefs.getString("language", "default")
        if (localeName != null && localeName != "default") {
            val conf: Configuration = resources.configuration
            conf.setLocale(Locale(localeName))
            resources.updateConfiguration(conf, resources.displayMetrics)
        }
    }
}
