@file:JvmName("FullVersionActivity2Kt")

package com.galritor.commboards.fullVersion

import android.text.SpannableString
import android.text.style.BulletSpan

fun List<String>.toBulletedList(): CharSequence =
    SpannableString(joinToString("\n")).apply {
        // Each span covers its item plus the following separator, except for the last item
        var start = 0
        this@toBulletedList.forEachIndexed { index, s ->
            val end = start + s.length + if (index == this@toBulletedList.size - 1) 0 else 1
            setSpan(
                BulletSpan(16),
                start,
                end,
                0
            )
            start = end
        }
    }
