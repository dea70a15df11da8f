package com.galritor.commboards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.user.UserActivity
import com.galritor.commboards.utils.putStringProp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

val app: BoardsApp get() = ApplicationProvider.getApplicationContext()

/** Starts an activity as the app does: created, started, resumed, shown and laid out. */
fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    idle()
    return activity
}

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The profile screen as a user in [locale] goes through it (Next, then Boy right to left): the default boards go into the database. */
fun seedBoards(locale: String = "en") {
    app.putStringProp(Constants.KEY_LOCALE, locale)
    val user = open(UserActivity::class.java)
    user.binding.next.performClick()
    if (Utils.isRTL(user)) {
        idle(400)
        user.binding.male.performClick()
    }
}

fun cell(name: String): Cell = Repository.entries.first { it.name == name }

/** The grid item showing [name]. */
fun RecyclerView.item(name: String): View {
    idle()
    return (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.text).text.toString() == name }
}

fun RecyclerView.names(): List<String?> = idle().let { (0 until childCount) }.map { getChildAt(it).findViewById<TextView>(R.id.text).text?.toString() }

fun View.texts(): List<String> = when {
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

fun lastSpoken(): String? = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
