// Stand-in for Google's native ad templates, which are published in no registry: a view that a
// layout holds and that shows the headline, body and call to action of the native ad it is given.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd

class TemplateView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    // The app's style carries no settings, so every ad is shown the same way.
    fun setStyles(styles: NativeTemplateStyle) {
    }

    fun setNativeAd(ad: UnifiedNativeAd) {
        // The real template fills separate headline, body and button views, not one text.
        text = listOfNotNull(ad.headline, ad.body, ad.callToAction).joinToString("\n")
        visibility = View.VISIBLE
    }
}
