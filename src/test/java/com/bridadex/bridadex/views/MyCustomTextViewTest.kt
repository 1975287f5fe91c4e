/*
 * Builds MyCustomTextView from a Robolectric attribute set carrying myFontFamily, or none, and
 * checks which Albert Sans typeface each weight gives.
 */
package com.bridadex.bridadex.views

import androidx.core.content.res.ResourcesCompat
import com.bridadex.bridadex.R
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyCustomTextViewTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun typefaceFor(weight: String?) = MyCustomTextView(
        context,
        Robolectric.buildAttributeSet().apply { if (weight != null) addAttribute(R.attr.myFontFamily, weight) }.build()
    ).typeface

    @Test
    fun myFontFamilyPicksTheAlbertSansWeightAndDefaultsToMedium() {
        // assertSame demands the very Typeface object ResourcesCompat returns for that font, not
        // merely an equal one.
        assertSame(ResourcesCompat.getFont(context, R.font.albert_sans_regular), typefaceFor("regular"))
        assertSame(ResourcesCompat.getFont(context, R.font.albert_sans_semibold), typefaceFor("semibold"))
        assertSame(ResourcesCompat.getFont(context, R.font.albert_sans_bold), typefaceFor("bold"))
        assertSame(ResourcesCompat.getFont(context, R.font.albert_sans_medium), typefaceFor(null))
        // Guards against every weight collapsing onto one typeface, which the same-object checks
        // alone would not show if the font lookups themselves coincided.
        assertNotSame(typefaceFor("regular"), typefaceFor("bold"))
    }
}
