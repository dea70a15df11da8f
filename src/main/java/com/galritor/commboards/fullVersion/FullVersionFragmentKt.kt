@file:JvmName("FullVersionFragmentKt")

package com.galritor.commboards.fullVersion

import androidx.fragment.app.Fragment

import com.galritor.commboards.getLocalizedResources
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.getStringProp

import java.util.Locale

/**
 * Uses the locale saved under KEY_LOCALE instead of the device locale, falling back to "en" when
 * none is stored.
 */
fun Fragment.getLocalizedString(resId: Int): String {
    return getLocalizedResources(requireContext(), Locale(requireContext().getStringProp(Constants.KEY_LOCALE, "en") ?: "en")).getString(resId)
}
