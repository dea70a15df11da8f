/*
 * Robolectric tests for the adult check in front of the admin screen, reordering on the admin
 * grid, the paywall and the full-version screens. Each test opens a screen with the shared
 * helpers, acts through real clicks, and then reads the next started intent, the latest dialog or
 * the stored preferences. The nested PaidStore replaces Purchases.sharedInstance in the paid
 * tests. The @After method puts back a plain Purchases so that this static choice never carries
 * into the next test.
 */
package com.galritor.commboards

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.galritor.commboards.admin.AdminActivity
import com.galritor.commboards.admin.SimpleItemTouchHelperCallback
import com.galritor.commboards.cell.CellActivity
import com.galritor.commboards.fullVersion.FullVersionActivity
import com.galritor.commboards.fullVersion.FullVersionActivity2
import com.galritor.commboards.info.InfoActivity
import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.playground.PlaygroundActivity
import com.galritor.commboards.utils.NavigationUtils
import com.galritor.commboards.utils.getBooleanProp
import com.galritor.commboards.utils.putBooleanProp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Admin access, the admin screen and the paywall: jobs 4 to 6. */
@RunWith(RobolectricTestRunner::class)
class AdminTest {
    /** A store where billing works and the purchase grants "Pro User": set by these tests alone. */
    class PaidStore : Purchases() {
        override fun canMakePayments() = true
        /**
         * Answers synchronously, before the call returns, with one product per requested id, all
         * at the same fixed price. The paid test expects that price in the label "Upgrade
         * ($4.99)".
         */
        override fun getProducts(skus: List<String>, callback: GetStoreProductsCallback) =
            callback.onReceived(skus.map { StoreProduct(it, "$4.99") })
        /**
         * Calls onSuccess at once and never onError, with customer info holding a "Pro User"
         * entitlement, so one click completes the whole purchase.
         */
        override fun purchaseProduct(activity: Activity, product: StoreProduct,
                                     onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreProduct, CustomerInfo) -> Unit) =
            onSuccess(product, CustomerInfo(mapOf("Pro User" to EntitlementInfo(true))))
    }

    @After
    fun unpaid() {
        Purchases.sharedInstance = Purchases()
    }

    /**
     * Opens the playground on seeded boards and taps its admin button, which raises the adult
     * check dialog. The code is the text after the first ":\n" in the question; a question ending
     * in ":\n4729" yields "4729". Returns that code, the answer field and the done button.
     */
    private fun adultCheck(): Triple<String, EditText, View> {
        seedBoards()
        open(PlaygroundActivity::class.java).binding.admin.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<TextView>(R.id.mathQuestion).text.toString().substringAfter(":\n")
        return Triple(code, dialog.findViewById(R.id.result), dialog.findViewById<Button>(R.id.done))
    }

    @Test
    fun adultCheckRefusesAWrongCodeAndOpensAdminOnTheRightOne() {
        val (code, result, done) = adultCheck()
        // "1111" can never be right, since the test below requires four distinct digits. This
        // exercises the refusal path: the error text is shown and the dialog stays open.
        result.text.append("1111")
        done.performClick()
        assertEquals("** Wrong answer **", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error).text.toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Clearing first matters; appending alone would leave "1111" in front of the code.
        result.text.clear()
        result.text.append(code)
        done.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The button's context is the playground activity that raised the dialog, so its next
        // started intent is the admin screen.
        assertEquals(AdminActivity::class.java.name, (done.context as Activity).nextStarted()!!.component!!.className)
    }

    @Test
    fun adultCodeIsFourDistinctDigitsFromOneToNine() {
        val screen = open(InfoActivity::class.java)
        // The code is drawn at random, so forty draws are checked. Each must match [1-9]{4}, which
        // rules out 0 and other lengths, and must have four distinct characters. "1204" fails the
        // pattern, and "1123" fails because its set has only three members.
        repeat(40) {
            Utils.showAdultVerificationQuestion(screen)
            val code = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mathQuestion).text.toString().substringAfter(":\n")
            assertTrue(code, code.matches(Regex("[1-9]{4}")) && code.toSet().size == 4)
        }
    }

    @Test
    fun withoutRequiredCodeAdminOpensDirectly() {
        seedBoards()
        app.putBooleanProp(Constants.KEY_CODE_FOR_ADMIN_REQUIRED, false)
        val playground = open(PlaygroundActivity::class.java)
        playground.binding.admin.performClick()
        // With the flag off no dialog is created at all, so the latest dialog is null and admin
        // starts straight from the tap.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(AdminActivity::class.java.name, playground.nextStarted()!!.component!!.className)
    }

    @Test
    fun freeUserEditShowsPaywallAndDraggingThenSaveStoresTheOrder() {
        seedBoards()
        val admin = open(AdminActivity::class.java)
        val grid = admin.binding.mainBoardsView
        // As a free user, tapping the edit icon on Yes shows a dialog fragment instead of editing.
        // idle lets the fragment transaction run.
        grid.item("Yes").findViewById<View>(R.id.edit).performClick()
        idle()
        assertTrue(admin.supportFragmentManager.fragments.any { it is DialogFragment })

        // A separate admin instance taken through pause and resume must still hold exactly one
        // item decoration, so resuming does not add it a second time.
        Robolectric.buildActivity(AdminActivity::class.java).setup().pause().resume().get().binding.mainBoardsView.also {
            assertEquals(1, it.itemDecorationCount)
        }
        // Drives the drag callback directly instead of simulating touches. The seeded main board
        // starts Me, Yes, No. Moving Yes from position 1 onto position 3 gives Me, No, the item
        // that was at 3, then Yes. Saving then stores Yes at index "3" and No at index "1", as
        // strings, and closes the screen.
        val callback = SimpleItemTouchHelperCallback(grid.adapter as CellAdapter)
        val yes = grid.getChildViewHolder(grid.item("Yes"))
        val target = grid.findViewHolderForAdapterPosition(3)!!
        assertTrue(callback.onMove(grid, yes, target))
        assertEquals(View.VISIBLE, admin.binding.reorderLayout.visibility)
        admin.binding.saveReorder.performClick()
        assertEquals("3", cell("Yes").index)
        assertEquals("1", cell("No").index)
        assertTrue(admin.isFinishing)
    }

    private fun paywall(): Pair<AdminActivity, Button> {
        seedBoards()
        val admin = open(AdminActivity::class.java)
        // Opens the paywall directly rather than through an edit tap. idle commits the dialog
        // fragment so it can be found in the fragment manager.
        admin.showTrialDialog()
        idle()
        val dialog = admin.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        return admin to dialog.requireView().findViewById(R.id.getFullVersion)
    }

    @Test
    fun unpaidGetFullVersionSendsTheStoreIntent() {
        val (admin, getFullVersion) = paywall()
        getFullVersion.performClick()
        idle()
        val intent = admin.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.galritor.commboards", intent.dataString)
        // The default false means a flag that was never written also passes; only a stored true
        // fails.
        assertFalse(app.getBooleanProp(Constants.KEY_IS_PRO, false))
        // Expects the click to be logged as get_full_version_clicked with screen name admin, using
        // the parameter key set by BoardsApp.logEvent.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("get_full_version_clicked screen name=admin") })
    }

    @Test
    fun paidUpgradeSetsProAndRestartsAtLanguage() {
        Purchases.sharedInstance = PaidStore()
        val (admin, getFullVersion) = paywall()
        assertEquals("Upgrade ($4.99)", getFullVersion.text.toString())
        getFullVersion.performClick()
        idle()
        assertTrue(app.getBooleanProp(Constants.KEY_IS_PRO, false))
        assertEquals(LanguageActivity::class.java.name, admin.nextStarted()!!.component!!.className)
        assertTrue(admin.isFinishing)
    }

    @Test
    fun paidNewBoardAfterBackOpensTheEditorUnderTheMainBoard() {
        Purchases.sharedInstance = PaidStore()
        // Buys first through the paywall so the admin screen opened next runs as pro. The Drink
        // tap followed by Back must leave the main board as the parent for a new cell.
        paywall().second.performClick()
        val admin = open(AdminActivity::class.java)
        admin.binding.mainBoardsView.item("Drink").performClick()
        admin.binding.mainBoardsView.item("Back").performClick()
        admin.add.performClick()
        val editor = admin.nextStarted()!!
        assertEquals(Constants.CELL_ID_MAIN, editor.getIntExtra(Constants.KEY_PARENT_ID, -1))
        // Opens the editor with that same intent and checks that Main is the selected entry in its
        // parents list.
        assertTrue((open(CellActivity::class.java, editor).binding.parents.item("Main").tag as Cell).isSelected)
    }

    @Test
    fun fullVersionScreenOpensByNameAndSendsTheStoreIntent() {
        val language = open(LanguageActivity::class.java)
        // Goes through the name-based navigation helper rather than an explicit class, so the
        // mapping from ScreenNames.FullVersion to FullVersionActivity is itself under test.
        NavigationUtils.goToActivity(language, ScreenNames.FullVersion)
        val intent = language.nextStarted()!!
        assertEquals(FullVersionActivity::class.java.name, intent.component!!.className)
        val screen = open(FullVersionActivity::class.java, intent)
        screen.findViewById<Button>(R.id.getFullVersion).performClick()
        idle()
        assertEquals("market://details?id=com.galritor.commboards", screen.nextStarted()!!.dataString)
    }

    @Test
    fun fullVersionScreenTwoShowsItsButtonAndSendsTheStoreIntent() {
        val screen = open(FullVersionActivity2::class.java)
        val getFullVersion = screen.findViewById<Button>(R.id.getFullVersion)
        // A height above zero shows the button was laid out rather than collapsed or gone.
        assertTrue(getFullVersion.height > 0)
        getFullVersion.performClick()
        idle()
        assertEquals("market://details?id=com.galritor.commboards", screen.nextStarted()!!.dataString)
    }
}
