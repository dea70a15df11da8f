/*
 * Callbacks through which AdminPresenter drives the admin screen: showing and refreshing the grid,
 * navigating, gating by Pro status, and showing and dismissing the tooltips.
 */
package com.galritor.commboards.admin

import com.galritor.commboards.base.BaseView
import com.galritor.commboards.models.Cell
import io.realm.RealmList

interface AdminView: BaseView {
	fun showGrid(cell: Cell, nextState: RealmList<Cell>, showBack: Boolean)
	fun goToCellEditing(cell: Cell)
	fun showTrialDialog()
	fun refresh(cell: Cell, cells: RealmList<Cell>, showBack: Boolean)
	fun navigateToNewBoardCreationScreen(parentCandidate: Cell?)
	fun showTooltipForCellEditing()
	fun dismissPopupForCellEditing()
	fun showReorderingPopup()
	fun dismissPopupCellForReorder()
}
