/*
 * Drives the cell editor through its intent extras and buttons, checking what Repository holds
 * afterwards. Each test seeds the default boards, opens the editor and feeds it results through
 * the activity shadow. Image, sound and bank pickers never run; their answers are handed to the
 * editor as activity results. Popups are read through the app's latest popup window, and
 * MediaPlayer creation is watched through ShadowMediaPlayer listeners.
 */
package com.galritor.commboards

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.widget.Button
import android.widget.TextView
import com.galritor.commboards.bank.ImageBankActivity
import com.galritor.commboards.cell.CellActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.sound.SoundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The cell editor, opened directly as the admin screen opens it for a pro user: job 7. */
@RunWith(RobolectricTestRunner::class)
class CellEditorTest {
    /** The editor of the cell named [name] (in its board), or of a new cell in the board named [board]. */
    private fun editor(name: String? = null, board: String? = null): CellActivity {
        // The profile screen runs first so that named cells such as "Yes" and "Eat" exist; cell()
        // throws NoSuchElementException for a name that is not in Repository.entries.
        seedBoards()
        val intent = Intent(app, CellActivity::class.java)
        // An existing cell sends both its id and its parent id. Each cell(it) call is a separate
        // linear scan.
        name?.let { intent.putExtra(Constants.KEY_CELL_ID, cell(it).id).putExtra(Constants.KEY_PARENT_ID, cell(it).parentId) }
        // A board alone sends only a parent id, which the tests use for a new cell. If both
        // arguments are given, this runs second, so the board's id replaces the parent id.
        board?.let { intent.putExtra(Constants.KEY_PARENT_ID, cell(it).id) }
        // open idles the main looper after setup, so the views are laid out before the first tap.
        return open(CellActivity::class.java, intent)
    }

    private fun CellActivity.tap(id: Int) = findViewById<Button>(id).performClick()

    /**
     * Reads only the most recent popup; a popup layout without R.id.text makes this throw.
     */
    private fun popupText() = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.text).text.toString()

    @Test
    fun emptyNameShowsTheTooltipAndSavesNothing() {
        val editor = editor()
        // The entry count taken before Done shows that the rejected save added nothing.
        val count = Repository.entries.size
        editor.tap(R.id.done)
        assertEquals("You must provide a word", popupText())
        assertEquals(count, Repository.entries.size)
        assertFalse(editor.isFinishing)
    }

    @Test
    fun newCellWithBankImageAndColourIsSavedUnderItsParent() {
        val editor = editor(board = "Eat")
        val eat = cell("Eat")
        editor.binding.name.setText("Cake")
        editor.binding.fromBank.performClick()
        // nextStartedActivityForResult removes the intent from the shadow's queue, so it is read
        // once and kept.
        val bank = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ImageBankActivity::class.java.name, bank.intent.component!!.className)
        // The result is delivered with the request code of the intent the editor started.
        shadowOf(editor).receiveResult(bank.intent, Activity.RESULT_OK, Intent().putExtra(Constants.KEY_RES_ID, CAKE))
        editor.binding.yellow.performClick()
        editor.tap(R.id.done)

        val saved = cell("Cake")
        assertEquals(CAKE, saved.resourceKey)
        assertEquals("yellow", saved.color)
        assertEquals(eat.id, saved.parentId)
        // contains relies on Cell equality, so the board's list must hold the saved cell itself.
        assertTrue(eat.cellList.contains(saved))
        assertTrue(editor.isFinishing)
    }

    @Test
    fun galleryOffersTheUsersImagesAndACancelledPhotoKeepsTheImage() {
        // The permission is granted first, and the test then expects the camera click to start the
        // capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val editor = editor("Yes")
        editor.binding.fromGallery.performClick()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(editor).nextStartedActivityForResult.intent.data)
        editor.binding.fromCamera.performClick()
        val camera = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // A cancelled capture carries no data intent.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_CANCELED, null)
        editor.tap(R.id.done)
        // After the cancel, the cell still saves a resource image and no URI.
        assertEquals(Constants.RES_ID, cell("Yes").imageTypeToSave)
        assertEquals(null, cell("Yes").imageUri)
    }

    @Test
    fun existingCellLoadsItsFieldsAndSavesTheEdit() {
        val editor = editor("Yes")
        val yes = cell("Yes")
        assertEquals("Yes", editor.binding.name.text.toString())
        editor.binding.name.setText("Yeah")
        editor.tap(R.id.done)
        assertEquals("Yeah", Repository.getCell(yes.id)!!.name)
        // The rename is checked through the main board's list as well, so the board must see the
        // edited cell.
        assertTrue(Repository.getCell(Constants.CELL_ID_MAIN)!!.cellList.any { it.name == "Yeah" })
    }

    @Test
    fun deleteWithConfirmationRemovesTheCellFromItsBoard() {
        val editor = editor("Yes")
        val yes = cell("Yes")
        editor.tap(R.id.delete)
        assertEquals("Are you sure you want to delete this cell?", popupText())
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.confirm).performClick()
        assertTrue(Repository.entries.none { it.id == yes.id })
        // The deleted cell must be gone from its board's list too, not only from the entries.
        assertTrue(Repository.getCell(Constants.CELL_ID_MAIN)!!.cellList.none { it.name == "Yes" })
        assertTrue(editor.isFinishing)
    }

    @Test
    fun backWithUnsavedTextAsksFirst() {
        val editor = editor()
        editor.binding.name.setText("Cake")
        // With unsaved text, back shows a popup and the editor does not finish.
        editor.onBackPressed()
        assertEquals("Leave without saving?", popupText())
        assertFalse(editor.isFinishing)
    }

    @Test
    fun playSoundSpeaksTheWordThenPlaysTheNewSoundAndOnceSavedTheStoredOne() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every data source reports a 100 ms duration, so the made-up path below need not exist;
        // the create listener collects each new player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val editor = editor("Yes")
        editor.binding.playSound.performClick()
        assertEquals("Yes", lastSpoken())
        // With no sound chosen, Play speaks the name through TextToSpeech and creates no
        // MediaPlayer.
        assertTrue(players.isEmpty())

        editor.binding.changeSound.performClick()
        val sound = shadowOf(editor).nextStartedActivityForResult
        assertEquals(SoundActivity::class.java.name, sound.intent.component!!.className)
        shadowOf(editor).receiveResult(sound.intent, Activity.RESULT_OK, Intent().putExtra(Constants.SOUND_FILE_KEY, "/tmp/yes.3gp"))
        editor.binding.playSound.performClick()
        // single() also checks that exactly one player was created.
        assertEquals(DataSource.toDataSource("/tmp/yes.3gp"), players.single().dataSource)

        editor.tap(R.id.done)
        players.clear()
        // A freshly opened editor for the same cell must play the path that Done stored.
        editor("Yes").binding.playSound.performClick()
        assertEquals(DataSource.toDataSource("/tmp/yes.3gp"), players.single().dataSource)
    }
}
