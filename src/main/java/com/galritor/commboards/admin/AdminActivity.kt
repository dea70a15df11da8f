/*
 * Runs the admin screen, where boards are shown as an editable grid that can be opened, edited,
 * added to and reordered. The presenter decides what to show and calls back through the AdminView
 * methods here. Each onResume asks the presenter to load the grid, and showGrid then lets it
 * request a tooltip. The delayed tooltip runnables share currentPopup and the destroyed flag with
 * the dismiss methods and onDestroy. Drag mode swaps the admin toolbar for a save and cancel bar.
 */
package com.galritor.commboards.admin

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import com.galritor.commboards.CellAdapter
import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.cell.CellActivity
import com.galritor.commboards.customviews.LocaleAwareLayoutManager
import com.galritor.commboards.databinding.ActivityAdminBinding
import com.galritor.commboards.fullVersion.FullVersionFragment
import com.galritor.commboards.fullVersion.FullVersionPresenter
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.playground.PlaygroundServiceImpl
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.gone
import com.galritor.commboards.utils.inflate
import com.galritor.commboards.utils.putBooleanProp
import com.galritor.commboards.utils.show
import com.galritor.commboards.utils.showToast
import com.galritor.commboards.utils.NavigationUtils
import com.galritor.commboards.utils.RateUs
import io.realm.RealmList

class AdminActivity : BaseActivity<ActivityAdminBinding, AdminPresenter>(R.layout.activity_admin), AdminView {

    /**
     * Tracks whether the reorder bar is up, so that only the first switch into dragging swaps the
     * toolbars; showAdminToolbar clears it.
     */
    private var isDraggingMode = false
    /**
     * Set in onDestroy and read by the delayed tooltip runnables, which may run after the activity
     * is gone.
     */
    private var destroyed = false
    /**
     * These three buttons live in the header stub, so they are only assigned in onCreate after the
     * stub is inflated; reading them earlier throws.
     */
    lateinit var add: Button
    lateinit var settings: Button
    lateinit var back: Button
    /**
     * Holds the most recently created tooltip; each new tooltip overwrites it, and both dismiss
     * methods act on whichever one it holds.
     */
    private var currentPopup: PopupWindow? = null
    private var touchHelper: ItemTouchHelper? = null

    override fun getViewPresenter() = AdminPresenter(this, PlaygroundServiceImpl(this))

    override fun getViewBinding() = ActivityAdminBinding.inflate(layoutInflater)

    override fun showGrid(
        cell: Cell,
        nextState: RealmList<Cell>,
        showBack: Boolean
    ) {
        // Both handlers read the Cell from the clicked view's tag: the first opens the cell, and
        // the second sends it to editing.
        val adapter = CellAdapter(this, cell, {
            val item = it.tag as Cell
            presenter.onEntryClicked(item)
        },
        {
            presenter.onEntryEditClicked(it.tag as Cell)
        })
        adapter.setIsEditable(true)
        binding.mainBoardsView.adapter = adapter

        // Called after the adapter is attached; the presenter may answer by posting a tooltip that
        // anchors to a grid child.
        presenter.onGridPopulated()

        // showGrid runs on every onResume, so each call builds a new adapter and attaches a touch
        // helper bound to it, in place of the one bound to the previous adapter.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
        // Detaches the helper bound to the old adapter before the new one is attached, so only one
        // helper handles drags on the list.
        touchHelper?.attachToRecyclerView(null)
        touchHelper = ItemTouchHelper(callback)
        touchHelper!!.attachToRecyclerView(binding.mainBoardsView)
        // Runs only when Utils.isFree() is true, and then on every showGrid call, which happens on
        // each resume.
        if (Utils.isFree()) {
            // Sync the stored pro flag with the restored entitlements
            Purchases.sharedInstance.restorePurchasesWith({ error ->
                Log.d("CommBoards", error.underlyingErrorMessage ?: error.message)
            }, { purchaserInfo: CustomerInfo ->
                val entitlement = purchaserInfo.entitlements["Pro User"]
                // If the restored info has no "Pro User" entitlement, the stored pro flag is left
                // as it was.
                entitlement?.let {
                    if (it.isActive) {
                        putBooleanProp(this, Constants.KEY_IS_PRO, true)
                    } else {
                        putBooleanProp(this, Constants.KEY_IS_PRO, false)
                    }
                }
            })
        }
    }

    override fun goToCellEditing(cell: Cell) {
        if (Utils.isDebug()) {
            showToast("bypassing in debug...")
        }
        // Only users who pass the presenter's Pro check reach CellActivity; the debug toast above
        // does not skip this check.
        if (presenter.isValidAsPro()) {
            val intent = Intent(this, CellActivity::class.java)
            intent.putExtra(Constants.KEY_CELL_ID, cell.id)
            intent.putExtra(Constants.KEY_PARENT_ID, cell.parentId)
            // The editor gets the cell id and parent id; the result comes back under
            // REQ_CODE_EDIT_BOARD.
            startActivityForResult(intent, Constants.REQ_CODE_EDIT_BOARD)
        } else {
            showTrialDialog()
        }
    }

    override fun showTrialDialog() {
        presenter.logEvent("trial_dialog_shown")
        // The fragment's presenter is bound to this activity before it is shown.
        FullVersionFragment().apply { presenter = FullVersionPresenter(this@AdminActivity) }.show(supportFragmentManager, "")
    }

    override fun refresh(
        cell: Cell,
        cells: RealmList<Cell>,
        showBack: Boolean
    ) {
        // Relies on showGrid having set a CellAdapter first; if no adapter is set, the !! below
        // throws.
        val adapter = binding.mainBoardsView.adapter as CellAdapter?
        adapter!!.setItems(cell, cells, showBack)
        adapter.notifyDataSetChanged()
    }

    override fun navigateToNewBoardCreationScreen(parentCandidate: Cell?) {
        // Non-Pro users get the trial dialog instead of the new-board screen, which receives the
        // presenter's last clicked cell as the suggested parent.
        if (Utils.isValidAsPro(this)) {
            NavigationUtils.goToActivity(this, ScreenNames.NEW_BOARD, parentCandidate)
        } else {
            showTrialDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The header layout must be chosen before inflate(), and it depends on whether the locale
        // reads right to left.
        if (Utils.isRTL(this)) {
            binding.headerStub.layoutResource = R.layout.admin_header_hebrew
        } else {
            binding.headerStub.layoutResource = R.layout.admin_header_english
        }
        binding.headerStub.inflate()
        add = findViewById(R.id.add)
        back = findViewById(R.id.back)
        settings = findViewById(R.id.settings)

        add.text = getLocalizedString(R.string.new_board)
        back.text = getLocalizedString(R.string.back)
        settings.text = getLocalizedString(R.string.settings)
        // The grid's column count comes from the service through the presenter.
        binding.mainBoardsView.layoutManager = LocaleAwareLayoutManager(this, presenter.getColumnCount())

        add.setOnClickListener {
            presenter.addNewClicked()
        }

        settings.setOnClickListener {
            NavigationUtils.goToActivity(this, ScreenNames.SETTINGS)
        }

        back.setOnClickListener {
            presenter.backClicked()
        }

        binding.saveReorder.text = getLocalizedString(R.string.save)
        binding.cancelReorder.text = getLocalizedString(R.string.cancel)
        // Cancelling drops the order held in the adapter, because viewLoaded rebuilds the grid
        // with a new adapter from the stored cells.
        binding.cancelReorder.setOnClickListener {
            showAdminToolbar()
            presenter.viewLoaded()
        }
        // Saving writes the adapter's current order and then closes the screen instead of
        // returning to the toolbar.
        binding.saveReorder.setOnClickListener {
            logEvent("reorder saved")
            val adapter = binding.mainBoardsView.adapter as CellAdapter
            adapter.saveNewOrder()
            finish()
        }

        RateUs.appLaunched(this, screenName)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here shows fresh data after returning from the editor or from new-board
        // creation. It also shows the main cell's board again.
        presenter.viewLoaded()
    }

    /**
     * The presenter marks the editing tooltip as shown and then chains the reorder tooltip.
     */
    override fun dismissPopupForCellEditing() {
        currentPopup?.dismiss()
        presenter.cellEditingPopupDismissed()
    }

    override fun showTooltipForCellEditing() {
        // After 500 ms the tooltip anchors to the grid child at index 1. If fewer than two
        // children are laid out, getChildAt returns null and nothing is shown.
        back.postDelayed({
            val view = binding.mainBoardsView.getChildAt(1)
            view?.let {
                val popupView = inflate(R.layout.tooltip)
                val next = popupView.findViewById<TextView>(R.id.next)
                val textView = popupView.findViewById<TextView>(R.id.text)
                currentPopup = createPopup(popupView)
                next.setOnClickListener {
                    presenter.tooltipCellDoneClicked()
                }
                textView.text = getLocalizedString(R.string.tooltip_tap_to_Inner)
                next.text = getLocalizedString(R.string.done)
                // Skips the show if the activity was destroyed during the delay.
                if (!destroyed) {
                    currentPopup?.showAsDropDown(view)
                }
            }
        }, 500)


    }

    private fun createPopup(popupView: View): PopupWindow {
        return PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The flag is set before super so pending delayed tooltips see it; a tooltip still showing is
     * dismissed.
     */
    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
        currentPopup?.dismiss()
    }

    /**
     * Going from false to true swaps in the reorder bar. Going from true to false only clears the
     * flag, and the bar stays until save or cancel.
     */
    fun setIsInDraggingMode(isInDraggingMode: Boolean) {
        if (!this.isDraggingMode && isInDraggingMode) {
            showDragAndDropToolbar()
        }
        this.isDraggingMode = isInDraggingMode
    }

    private fun showDragAndDropToolbar() {
        logEvent("reorder")
        show(binding.reorderLayout)
        gone(findViewById(R.id.adminToolbar))
    }

    private fun showAdminToolbar() {
        isDraggingMode = false
        gone(binding.reorderLayout)
        show(findViewById(R.id.adminToolbar))
    }

    /**
     * Has the same 500 ms delay and index-1 anchor as the editing tooltip. Its Done button reports
     * to the presenter, which records it as shown.
     */
    override fun showReorderingPopup() {
        back.postDelayed({
            val view = binding.mainBoardsView.getChildAt(1)
            view?.let {
                val popupView = inflate(R.layout.tooltip)
                val next = popupView.findViewById<TextView>(R.id.next)
                val textView = popupView.findViewById<TextView>(R.id.text)
                currentPopup = createPopup(popupView)
                next.setOnClickListener {
                    presenter.onReorderPopupDoneClicked()
                }

                textView.text = getLocalizedString(R.string.tooltip_tap_to_reorder)
                next.text = getLocalizedString(R.string.done)
                if (!destroyed) {
                    currentPopup?.showAsDropDown(view)
                }
            }
        }, 500)
    }

    override fun dismissPopupCellForReorder() {
        // Only dismisses the popup, because the presenter records the reorder tooltip as shown
        // before calling this.
        currentPopup?.dismiss()
    }

    override val screenName: String
        get() = ScreenNames.ADMIN
}
