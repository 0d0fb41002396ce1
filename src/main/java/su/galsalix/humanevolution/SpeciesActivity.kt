/*
 * Shows the details of one species, chosen by the Int extra under SPECIES. It first applies the
 * saved language to the resources, then inflates the layout and fills an image, a Latin name, and
 * time, place, brain and life texts from per-species resources. The language returned by appLocale
 * also decides whether the Latin name row is shown. Positions 0 to 6 run from afarensis to
 * sapiens, so the sender must use the same order.
 */
package su.galsalix.humanevolution

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.util.Locale

class SpeciesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // appLocale must run before setContentView and before the texts are set, so that setText
        // and setTitle resolve strings in the chosen locale.
        val language = appLocale()
        setContentView(R.layout.activity_species)

        val imageView = findViewById<ImageView>(R.id.imageView)
        val name = findViewById<TextView>(R.id.name_textView)
        val time = findViewById<TextView>(R.id.time_textView)
        val place = findViewById<TextView>(R.id.place_textView)
        val brain = findViewById<TextView>(R.id.brain_textView)
        val life = findViewById<TextView>(R.id.life_textView)

        // The Latin name is hidden when the interface is in English
        val isEnglish = when(language) {
            "default" -> {
                // With no saved choice the device default locale decides; for example, a device
                // set to English hides the Latin name.
                Locale.getDefault().language == "en"
            }
            "en" -> {
                true
            }
            else -> {
                // Any other saved code, such as "ru", keeps the Latin name visible.
                false
            }
        }
        // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        if (isEnglish) name.visibility = View.GONE

        // The -1 default, used when the extra is absent, and any value outside 0 to 6 match no
        // branch, so the title and views stay as they were inflated.
        when (intent.getIntExtra(SPECIES, -1)) {
            0 -> {
                setTitle(R.string.afarensis_name)
                imageView.setImageResource(R.drawable.afarensis)
                // The Latin name is a literal, not a resource, so it stays the same in every
                // locale.
                name.text = "Australopithecus afarensis"
                time.setText(R.string.afarensis_time)
                place.setText(R.string.afarensis_place)
                brain.setText(R.string.afarensis_brain)
                life.setText(R.string.afarensis_life)
            }
            1 -> {
                setTitle(R.string.habilis_name)
                imageView.setImageResource(R.drawable.habilis)
                name.text = "Homo habilis"
                time.setText(R.string.habilis_time)
                place.setText(R.string.habilis_place)
                brain.setText(R.string.habilis_brain)
                life.setText(R.string.habilis_life)
            }
            2 -> {
                setTitle(R.string.ergaster_name)
                imageView.setImageResource(R.drawable.ergaster)
                name.text = "Homo ergaster"
                time.setText(R.string.ergaster_time)
                place.setText(R.string.ergaster_place)
                brain.setText(R.string.ergaster_brain)
                life.setText(R.string.ergaster_life)
            }
            3 -> {
                setTitle(R.string.erectus_name)
                imageView.setImageResource(R.drawable.erectus)
                name.text = "Homo erectus"
                time.setText(R.string.erectus_time)
                place.setText(R.string.erectus_place)
                brain.setText(R.string.erectus_brain)
                life.setText(R.string.erectus_life)
            }
            4 -> {
                setTitle(R.string.heidelberg_name)
                imageView.setImageResource(R.drawable.heidelbergensis)
                name.text = "Homo heidelbergensis"
                time.setText(R.string.heidelberg_time)
                place.setText(R.string.heidelberg_place)
                brain.setText(R.string.heidelberg_brain)
                life.setText(R.string.heidelberg_life)
            }
            5 -> {
                setTitle(R.string.neanderthal_name)
                imageView.setImageResource(R.drawable.neanderthalensis)
                name.text = "Homo neanderthalensis"
                time.setText(R.string.neanderthal_time)
                place.setText(R.string.neanderthal_place)
                brain.setText(R.string.neanderthal_brain)
                life.setText(R.string.neanderthal_life)
            }
            6 -> {
                setTitle(R.string.sapiens_name)
                imageView.setImageResource(R.drawable.sapiens)
                name.text = "Homo sapiens"
                time.setText(R.string.sapiens_time)
                place.setText(R.string.sapiens_place)
                brain.setText(R.string.sapiens_brain)
                life.setText(R.string.sapiens_life)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun appLocale(): String {
        val sharedPreference = getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE)
        val language = sharedPreference.getString("language", "default") ?: "default"

        if (language != "default") {
            val configuration = resources.configuration
            configuration.setLocale(Locale(language))
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return language
    }
}
