/*
 * Drives the admin screen through AdminView. It holds the main cell loaded when it is built,
 * chooses which list of cells the view shows after each tap, and keeps the last tapped cell as the
 * parent offered to new board creation. It also orders two one-time tooltips using flags kept by
 * the service: the cell-editing tooltip first, then the reorder tooltip.
 */
package com.galritor.commboards.admin

import com.galritor.commboards.Repository
import com.galritor.commboards.base.BasePresenter
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.playground.PlaygroundService

class AdminPresenter(view: AdminView, private val service: PlaygroundService) : BasePresenter(view) {
	/**
	 * Fetched once, so every viewLoaded call shows the main cell's list again rather than the
	 * board last opened.
	 */
	private val mainState: Cell = service.getMainCell()
	private val myView: AdminView = view
	private var parentCandidate: Cell? = null
	fun viewLoaded() {
		myView.showGrid(mainState, mainState.cellList, false)
	}

	fun addNewClicked() {
		myView.navigateToNewBoardCreationScreen(parentCandidate)
	}

	fun onEntryEditClicked(cell: Cell) {
		myView.goToCellEditing(cell)
	}

	fun onEntryClicked(cell: Cell) {
		if (isBack(cell)) {
			val parent = Repository.getCell(Constants.CELL_ID_MAIN)
			if (parent != null) {
				myView.refresh(cell, parent.cellList, parent.id != Constants.CELL_ID_MAIN)
			}
		} else {
			// A null or empty next state leaves the grid as it is, so tapping a cell with no
			// children does not navigate. The back flag is set when the tapped cell has a parent.
			val cells = service.getNextState(cell)
			if (cells != null && cells.size > 0) {
				myView.refresh(cell, cells, cell.parent != null)
			}
		}
		// The last clicked cell becomes the parent offered to new board creation; after the back
		// cell that is the main cell, whose board is shown again.
		parentCandidate = if (isBack(cell)) Repository.getCell(Constants.CELL_ID_MAIN) else cell
	}

	private fun isBack(cell: Cell): Boolean { return cell.id == Constants.CELL_ID_BACK }
	fun backClicked() { myView.closeScreen() }
	/**
	 * Dismissing through the view also runs cellEditingPopupDismissed, so the tooltip is marked
	 * shown and the reorder tooltip is queued before this flag is stored as false.
	 */
	fun tooltipCellDoneClicked() {
		myView.dismissPopupForCellEditing()
		service.putBooleanProp(Constants.KEY_SHOW_CELL_TOOLTIP, false)
	}

	fun onGridPopulated() {
		// The editing tooltip takes priority; the reorder tooltip is offered only once the editing
		// tooltip's flag no longer asks for it.
		if (service.shouldShowTooltip(Constants.KEY_SHOW_CELL_TOOLTIP)) {
			myView.showTooltipForCellEditing()
		} else  if (service.shouldShowTooltip(Constants.KEY_SHOW_CELL_REORDER_TOOLTIP)) {
			myView.showReorderingPopup()
		}
	}


	fun getColumnCount(): Int {
		return service.getColumnCount()
	}

	fun cellEditingPopupDismissed() {
		service.tooltipShown(Constants.KEY_SHOW_CELL_TOOLTIP)
		myView.showReorderingPopup()
	}

	val isUserValidForPremium: Boolean
		get() = service.isValidAsPro()

	fun isValidAsPro(): Boolean {
		return service.isValidAsPro()
	}

	fun onReorderPopupDoneClicked() {
		service.tooltipShown(Constants.KEY_SHOW_CELL_REORDER_TOOLTIP)
		myView.dismissPopupCellForReorder()
	}

}
