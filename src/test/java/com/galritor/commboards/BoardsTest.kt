package com.galritor.commboards

import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.playground.PlaygroundActivity
import com.galritor.commboards.user.UserActivity
import com.galritor.commboards.utils.getStringProp
import com.galritor.commboards.utils.putBooleanProp
import com.galritor.commboards.utils.putStringProp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding, profile and the playground: jobs 1 to 3. */
@RunWith(RobolectricTestRunner::class)
class BoardsTest {
    @Test
    fun languageRowStoresLocaleAndOpensProfile() {
        val activity = open(LanguageActivity::class.java)
        activity.binding.spanishContainer.performClick()
        assertEquals("es", app.getStringProp(Constants.KEY_LOCALE, ""))
        assertEquals(UserActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun finishedOnboardingGoesStraightToPlayground() {
        app.putBooleanProp(Constants.KEY_SHOW_ONBOARDING, false)
        val activity = open(LanguageActivity::class.java)
        assertEquals(PlaygroundActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun profileNextSeedsBoardsAndOpensPlayground() {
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
        assertEquals("Yes ", activity.binding.sentence.text.toString())
        assertEquals("Yes", lastSpoken())

        grid.item("Drink").performClick()
        assertEquals(listOf("Back", "Water", "Tea"), grid.names().take(3))
        grid.item("Tea").performClick()
        assertEquals("Yes Drink Tea ", activity.binding.sentence.text.toString())

        activity.binding.backSpace.performClick()
        assertEquals("Yes Drink ", activity.binding.sentence.text.toString())

        activity.onBackPressed()
        idle()
        assertEquals(listOf("Me", "Yes", "No"), grid.names().take(3))
    }
}
