/*
 * Runs the image bank, sound recorder, settings and info screens through their buttons. It checks
 * results returned to the caller, preferences, the database file and the intents each screen
 * starts. The screens are opened with the shared open helper, and later steps read what earlier
 * clicks stored. The reset test re-runs the app's onCreate to act as a restart.
 */
package com.galritor.commboards

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import com.galritor.commboards.bank.ImageBankActivity
import com.galritor.commboards.info.InfoActivity
import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.playground.PlaygroundActivity
import com.galritor.commboards.settings.SettingsActivity
import com.galritor.commboards.sound.SoundActivity
import com.galritor.commboards.utils.getIntProp
import com.galritor.commboards.utils.RealmBackupRestore
import com.galritor.commboards.utils.putStringProp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The image bank, sound recording, settings and info screens: jobs 8 to 11. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun bankFoodTabShowsOnlyFoodAndATapReturnsTheKey() {
        // The density is set before the bank opens; the expected margin of 4 further down depends
        // on it.
        app.resources.displayMetrics.xdpi = 320f
        val bank = open(ImageBankActivity::class.java)
        val grid = bank.binding.bank
        // The unfiltered grid is expected to show 113 images.
        assertEquals(113, grid.adapter!!.itemCount)
        bank.binding.food.performClick()
        // 400 ms of looper time lets the tab switch finish before the adapter is read.
        idle(400)
        // The expected food set is every entry of resourcesMap whose resource entry name contains
        // "_eat_"; its keys are what the image tags must hold.
        val food = app.resourcesMap.filterValues { app.resources.getResourceEntryName(it).contains("_eat_") }
        assertEquals(food.size, grid.adapter!!.itemCount)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.image)
        assertTrue(first.tag in food.keys)
        assertEquals(4, (first.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
        first.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(bank).resultCode)
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(first.tag, shadowOf(bank).resultIntent.getIntExtra(Constants.KEY_RES_ID, -1))
        assertTrue(bank.isFinishing)
    }

    @Test
    fun soundRecordsAndDoneReturnsThePath() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The screen receives the word under "text" and a resource key.
        val intent = Intent(app, SoundActivity::class.java).putExtra("text", "Yes").putExtra(Constants.KEY_RES_ID, YES)
        val sound = open(SoundActivity::class.java, intent)
        assertEquals("Yes", sound.binding.text.text.toString())
        sound.binding.record.performClick()
        assertEquals("Recording…", sound.binding.record.text.toString())
        sound.binding.stop.performClick()
        sound.binding.save.performClick()
        val path = shadowOf(sound).resultIntent.getStringExtra(Constants.SOUND_FILE_KEY)!!
        // The path is the assertion message, so a failure shows it.
        assertTrue(path, path.endsWith("AudioRecording.3gp"))
        assertEquals(Activity.RESULT_OK, shadowOf(sound).resultCode)
    }

    @Test
    fun columnsAreStoredAndUsedByThePlayground() {
        seedBoards()
        val settings = open(SettingsActivity::class.java)
        settings.binding.includeColumns.numColumns4.performClick()
        // The chosen column count goes into preferences right away, before the playground reads
        // it.
        assertEquals(4, app.getIntProp(Constants.KEY_NUMBER_OF_COLUMNS, 0))
        val grid = open(PlaygroundActivity::class.java).binding.playgroundView
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun resetConfirmedEmptiesBoardsAndPreferencesAndRestarts() {
        seedBoards()
        val settings = open(SettingsActivity::class.java)
        settings.binding.includeColumns.numColumns4.performClick()
        settings.binding.reset.performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertTrue(popup.texts().contains("Are you sure you want to reset? All boards will be deleted."))
        // The confirming button is found by R.id.cancel, and its label is checked to be "Reset".
        popup.findViewById<Button>(R.id.cancel).also { assertEquals("Reset", it.text.toString()) }.performClick()
        // Passing 6 as the default means the check holds whether the key was removed or stored as
        // 6.
        assertEquals(6, app.getIntProp(Constants.KEY_NUMBER_OF_COLUMNS, 6))
        assertEquals(LanguageActivity::class.java.name, settings.nextStarted()!!.component!!.className)
        assertTrue(settings.isFinishing)
        // onCreate runs again as a restart would, and the boards must then be empty.
        app.onCreate()
        assertTrue(Repository.entries.isEmpty())
        assertFalse(open(LanguageActivity::class.java).isFinishing)
    }

    @Test
    fun restoreFromAnArchiveThatCannotBeReadKeepsTheBoards() {
        seedBoards()
        val backup = RealmBackupRestore(app)
        val database = File(Repository.realm.path)
        val archive = File(app.filesDir, "backup.zip")
        assertTrue(backup.createBackup(Uri.fromFile(archive)))
        // A byte snapshot of the database file is taken after the backup, to compare against after
        // each restore.
        val saved = database.readBytes()
        val notZip = File(app.filesDir, "notzip.zip").apply { writeText("boards") }
        for (file in listOf(File(app.filesDir, "missing.zip"), notZip)) {
            // Both a missing archive and a plain text file named .zip must fail and leave the file
            // unchanged.
            assertFalse(backup.restoreBackup(Uri.fromFile(file)))
            assertArrayEquals(saved, database.readBytes())
        }
        database.delete()
        // With the database file deleted, the good archive must recreate it byte for byte.
        assertTrue(backup.restoreBackup(Uri.fromFile(archive)))
        assertArrayEquals(saved, database.readBytes())
    }

    @Test
    fun infoButtonsSendTheirIntents() {
        app.putStringProp(Constants.KEY_LOCALE, "en")
        val info = open(InfoActivity::class.java)
        info.binding.share.performClick()
        // The share text must carry the app's package id.
        assertTrue(info.nextStarted()!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.galritor.commboards"))
        info.binding.website.performClick()
        assertEquals("https://www.boardapps.example/tutorials", info.nextStarted()!!.dataString)
        info.binding.youtubeThumb.performClick()
        assertEquals("https://www.youtube.com/watch?v=oTmACKkL4LE", info.nextStarted()!!.dataString)
        info.binding.email.performClick()
        val chooser = info.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The email intent is wrapped in a chooser and read back from EXTRA_INTENT, with exactly
        // one address.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("contact@boardapps.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // The locale changes without reopening the screen, so the video link has to follow the
        // locale at click time.
        app.putStringProp(Constants.KEY_LOCALE, "iw")
        info.binding.youtubeThumb.performClick()
        assertEquals("https://www.youtube.com/watch?v=nnUoTdFEwx0", info.nextStarted()!!.dataString)
    }
}
