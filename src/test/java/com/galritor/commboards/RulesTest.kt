package com.galritor.commboards

import com.galritor.commboards.info.InfoActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.models.CellCompareTest
import com.galritor.commboards.playground.PlaygroundActivity
import com.galritor.commboards.utils.RateUs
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
        System.setOut(PrintStream(out, true))
        try {
            CellCompareTest.main()
        } finally {
            System.setOut(console)
        }
        assertEquals(List(4) { "CellCompareTest.main 1" }, out.toString().trim().lines())
    }

    private fun indexed(index: String?) = Cell().apply { this.index = index }

    @Test
    fun cellsCompareNumericIndexesAsNumbersAndOthersAsNewer() {
        assertTrue(indexed("10") > indexed("9"))
        assertTrue(indexed("2") < indexed("10"))
        assertEquals(0, indexed("3").compareTo(indexed("3")))
        assertEquals(1, indexed("a").compareTo(indexed("1")))
        assertEquals(1, indexed("1").compareTo(indexed(null)))
    }

    @Test
    fun savedCellsTakeTheNextIdAndTheIndexAfterTheLastOne() {
        seedBoards()
        val eat = cell("Eat")
        val size = eat.cellList.size
        val maxId = Repository.entries.maxOf { it.id }
        Repository.save("Cake", Constants.RES_ID, CAKE, null, eat, false, null, false, null)
        Repository.save("Pie", Constants.RES_ID, CAKE, null, eat, false, null, false, null)
        assertEquals(listOf(maxId + 1, maxId + 2), listOf(cell("Cake").id, cell("Pie").id))
        assertEquals(listOf("$size", "${size + 1}"), listOf(cell("Cake").index, cell("Pie").index))
        assertEquals(listOf("Cake", "Pie"), eat.cellList.takeLast(2).map { it.name })
    }

    @Test
    fun rateUsShowsOnEveryEighthLaunch() {
        val info = open(InfoActivity::class.java)
        val shownAt = (1..16).filter {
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
        assertEquals("", sentence.text.toString())
        playground.binding.playgroundView.item("Yes").performClick()
        playground.binding.backSpace.performClick()
        assertEquals("", sentence.text.toString())
        playground.binding.playgroundView.item("Yes").performClick()
        playground.binding.playgroundView.item("No").performClick()
        playground.binding.backSpace.performLongClick()
        assertEquals("", sentence.text.toString())
    }

    @Test
    fun hebrewBoardCellPlaysItsBundledSound() {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        seedBoards("iw")
        assertEquals("sound_heb_yes.mp3", cell("Yes").soundUri)
        open(PlaygroundActivity::class.java).binding.playgroundView.item("Yes").performClick()
        idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
    }
}
