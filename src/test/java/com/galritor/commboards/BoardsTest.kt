/*
 * Robolectric tests that walk a user from the language screen through the profile to the
 * playground, then exercise the playground itself. They check the stored preferences, the boards
 * present in Repository after the profile is confirmed, and the sentence and speech produced by
 * taps. They also cover back navigation between boards, the exit popup and the first-run tooltip
 * chain.
 */
package com.galritor.commboards

import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.playground.PlaygroundActivity
import com.galritor.commboards.user.UserActivity
import com.galritor.commboards.utils.getStringProp
import com.galritor.commboards.utils.putStringProp
import android.widget.Button
import android.widget.TextView
import com.galritor.commboards.utils.getBooleanProp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding, profile and the playground: jobs 1 to 3. */
@RunWith(RobolectricTestRunner::class)
class BoardsTest {
    @Test
    fun languageRowStoresLocaleAndOpensProfile() {
        val activity = open(LanguageActivity::class.java)
        // Tapping the Spanish row alone is enough: the locale is stored as "es", the profile
        // screen starts, and the language screen finishes.
        activity.binding.spanishContainer.performClick()
        assertEquals("es", app.getStringProp(Constants.KEY_LOCALE, ""))
        assertEquals(UserActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun secondStartOpensThePlaygroundWithTheBoardsAsSaved() {
        open(LanguageActivity::class.java).binding.englishContainer.performClick()
        open(UserActivity::class.java).binding.next.performClick()
        // Adds a Cake cell with the CAKE image key under the main cell, so the restart must keep a
        // user-added cell next to the seeded ones.
        Repository.save("Cake", Constants.RES_ID, CAKE, null, Repository.getCell(Constants.CELL_ID_MAIN), false, null, false, null)
        // Calling onCreate again re-runs the application setup as on a fresh start. The language
        // screen then forwards straight to the playground instead of asking again.
        app.onCreate()
        val next = open(LanguageActivity::class.java).nextStarted()!!
        assertEquals(PlaygroundActivity::class.java.name, next.component!!.className)
        val grid = open(PlaygroundActivity::class.java, next).binding.playgroundView
        // Only the seeded first three are checked by position; Cake may appear anywhere in the
        // grid.
        assertEquals(listOf("Me", "Yes", "No"), grid.names().take(3))
        assertTrue("Cake" in grid.names())
    }

    @Test
    fun profileNextSeedsBoardsAndOpensPlayground() {
        // The locale is stored first so that the boards built on Next use the English names
        // checked below.
        app.putStringProp(Constants.KEY_LOCALE, "en")
        val activity = open(UserActivity::class.java)
        activity.binding.next.performClick()
        val main = Repository.getCell(Constants.CELL_ID_MAIN)!!
        assertEquals("Main", main.name)
        assertEquals(listOf("Me", "Yes", "No"), main.cellList.take(3).map { it.name })
        assertEquals(listOf("Water", "Tea", "Milk"), cell("Drink").cellList.take(3).map { it.name })
        assertEquals(PlaygroundActivity::class.java.name, activity.nextStarted()!!.component!!.className)
    }

    @Test
    fun playgroundTapsBuildAndSpeakTheSentence() {
        seedBoards()
        val activity = open(PlaygroundActivity::class.java)
        val grid = activity.binding.playgroundView
        grid.item("Yes").performClick()
        // Each tap appends the cell's name plus a space, so "Yes" becomes "Yes ", while speech
        // gets the bare name.
        assertEquals("Yes ", activity.binding.sentence.text.toString())
        assertEquals("Yes", lastSpoken())

        // Drink opens its own board, headed by a Back cell, and its name also joins the sentence,
        // as "Yes Drink Tea " below shows.
        grid.item("Drink").performClick()
        assertEquals(listOf("Back", "Water", "Tea"), grid.names().take(3))
        grid.item("Tea").performClick()
        assertEquals("Yes Drink Tea ", activity.binding.sentence.text.toString())

        // Backspace removes the last word with its space, turning "Yes Drink Tea " into "Yes Drink
        // ".
        activity.binding.backSpace.performClick()
        assertEquals("Yes Drink ", activity.binding.sentence.text.toString())

        // The first back press leaves the Drink board for main; idle runs the posted work. The
        // second press, already on main, asks before exiting.
        activity.onBackPressed()
        idle()
        assertEquals(listOf("Me", "Yes", "No"), grid.names().take(3))

        activity.onBackPressed()
        val exit = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Are you sure you want to exit?", exit.findViewById<TextView>(R.id.text).text.toString())
        exit.findViewById<Button>(R.id.confirm).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstRunTooltipsShowAdminThenBackspace() {
        seedBoards()
        // A playground destroyed right after setup must leave no tooltip behind, even after a
        // second of idle time.
        Robolectric.buildActivity(PlaygroundActivity::class.java).setup().pause().stop().destroy()
        idle(1000)
        assertNull(shadowOf(app).latestPopupWindow)
        open(PlaygroundActivity::class.java)
        idle(1000)
        val admin = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Tap here to edit the boards", admin.findViewById<TextView>(R.id.text).text.toString())
        admin.findViewById<TextView>(R.id.next).performClick()
        idle()
        val backspace = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Tap to delete the last word, hold to clear the sentence", backspace.findViewById<TextView>(R.id.text).text.toString())
        backspace.findViewById<TextView>(R.id.next).performClick()
        // Reading with default true makes the check fail if nothing was stored. Tapping next on
        // the last tooltip writes false.
        assertFalse(app.getBooleanProp(Constants.KEY_SHOWN_BACKSPACE_TOOLTIP, true))
    }
}
