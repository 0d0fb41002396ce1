// Stand-in for Google's native ad templates, which are published in no registry: the style that
// TemplateView takes. It carries no settings, as the app builds it with none.
package com.google.android.ads.nativetemplates

class NativeTemplateStyle private constructor() {

    class Builder {
        fun build(): NativeTemplateStyle = NativeTemplateStyle()
    }
}
