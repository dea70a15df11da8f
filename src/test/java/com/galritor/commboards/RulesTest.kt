/*
 * Checks CellCompareTest.main's console output, the ordering of Cell by index, and how
 * Repository.save numbers ids and indexes. It also covers the launch count behind the rate-us
 * dialog, the sentence backspace in the playground, and the bundled sound of a Hebrew board. Saves
 * go through Repository.save directly, while the screens are opened with the shared helpers.
 */
package com.galritor.commboards

import com.galritor.commboards.info.InfoActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.models.CellCompareTest
import com.galritor.commboards.playground.PlaygroundActivity
import com.galritor.commboards.utils.RateUs
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** CellCompareTest.main (job 12) and the rules the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun cellCompareTestMainPrintsItsFourComparisons() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // System.out is swapped for a buffer and restored in finally, so a throwing main does not
        // leave the console redirected.
        System.setOut(PrintStream(out, true))
        try {
            CellCompareTest.main()
        } finally {
            System.setOut(console)
        }
        // Expects four identical lines and nothing else.
        assertEquals(List(4) { "CellCompareTest.main 0" }, out.toString().trim().lines())
    }

    /**
     * An unsaved Cell whose only set field is index.
     */
    private fun indexed(index: String?) = Cell().apply { this.index = index }

    @Test
    fun cellsCompareNumericIndexesAsNumbersAfterTheOthers() {
        // Numeric strings compare as numbers: "10" is above "9", although the strings alone would
        // order "10" first.
        assertTrue(indexed("10") > indexed("9"))
        assertTrue(indexed("2") < indexed("10"))
        assertEquals(0, indexed("3").compareTo(indexed("3")))
        // A non-numeric index sorts before a numeric one (-1). "1" against null gives 1, while
        // null against "a" gives 0.
        assertEquals(-1, indexed("a").compareTo(indexed("1")))
        assertEquals(1, indexed("1").compareTo(indexed(null)))
        assertEquals(0, indexed(null).compareTo(indexed("a")))
    }

    @Test
    fun savedCellsTakeTheNextIdAndTheIndexAfterTheLastOne() {
        seedBoards()
        val eat = cell("Eat")
        val size = eat.cellList.size
        val maxId = Repository.entries.maxOf { it.id }
        Repository.save("Cake", Constants.RES_ID, CAKE, null, eat, false, null, false, null)
        Repository.save("Pie", Constants.RES_ID, CAKE, null, eat, false, null, false, null)
        // Each save takes the largest id in use plus one, for example max 40 gives 41 and then 42.
        assertEquals(listOf(maxId + 1, maxId + 2), listOf(cell("Cake").id, cell("Pie").id))
        // The index is the board's size before the save, as a string.
        assertEquals(listOf("$size", "${size + 1}"), listOf(cell("Cake").index, cell("Pie").index))
        assertEquals(listOf("Cake", "Pie"), eat.cellList.takeLast(2).map { it.name })
        Repository.save("Snacks", Constants.RES_ID, CAKE, null, Repository.getCell(Constants.CELL_ID_MAIN), true, null, false, null)
        val snacks = cell("Snacks")
        // Twelve saves into the new board give "0" to "11", so two-digit indexes follow on.
        repeat(12) { Repository.save("Jam$it", Constants.RES_ID, CAKE, null, snacks, false, null, false, null) }
        assertEquals((0 until 12).map { "$it" }, snacks.cellList.map { it.index })
    }

    @Test
    fun cellsSavedIntoAnEmptyTableStartTheIds() {
        Repository.deleteAll()
        // An unsaved main board with an empty list serves as the parent for a table that deleteAll
        // has emptied.
        val main = Cell().apply { cellList = RealmList() }
        Repository.save("Cake", Constants.RES_ID, CAKE, null, main, false, null, false, null)
        // The overload that starts with an Int and takes the parent by id; the test expects id 2
        // here regardless of the 0 passed.
        Repository.save(0, "Pie", Constants.RES_ID, CAKE, null, Constants.CELL_ID_MAIN, false, null, false, null)
        // In an empty table ids start at 1.
        assertEquals(listOf(1, 2), listOf(cell("Cake").id, cell("Pie").id))
    }

    @Test
    fun rateUsShowsOnEveryEighthLaunch() {
        val info = open(InfoActivity::class.java)
        val shownAt = (1..16).filter {
            // The dialog count before each launch shows whether that launch added one; of 16
            // launches, only 8 and 16 should.
            val before = ShadowDialog.getShownDialogs().size
            RateUs.appLaunched(info, "info")
            ShadowDialog.getShownDialogs().size > before
        }
        assertEquals(listOf(8, 16), shownAt)
    }

    @Test
    fun backspaceDropsTheLastWordAndALongPressClears() {
        seedBoards()
        val playground = open(PlaygroundActivity::class.java)
        val sentence = playground.binding.sentence
        playground.binding.backSpace.performClick()
        // Backspace on an empty sentence leaves it empty.
        assertEquals("", sentence.text.toString())
        playground.binding.playgroundView.item("Yes").performClick()
        playground.binding.backSpace.performClick()
        assertEquals("", sentence.text.toString())
        playground.binding.playgroundView.item("Yes").performClick()
        playground.binding.playgroundView.item("No").performClick()
        // A long press clears two words at once.
        playground.binding.backSpace.performLongClick()
        assertEquals("", sentence.text.toString())
    }

    @Test
    fun hebrewBoardCellPlaysItsBundledSound() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Each player reports a 300 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        seedBoards("iw")
        assertEquals("sound_heb_yes.mp3", cell("Yes").soundUri)
        open(PlaygroundActivity::class.java).binding.playgroundView.item("Yes").performClick()
        // Idling lets the player reach STARTED before the state is read.
        idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
    }
}
