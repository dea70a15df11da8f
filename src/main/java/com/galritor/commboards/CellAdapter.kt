/*
 * Shows a list of Cell items as RecyclerView cards, filled from a parent cell's children, a
 * RealmList or setItems, which can put a synthetic back cell at position 0. Binding draws each
 * card's image, text and edit icon, then sets its background last, from the cell's color in main
 * mode or its selection state otherwise. In edit mode, drag callbacks reorder the in-memory list
 * through onItemMove, and saveNewOrder writes each position back to Realm as the cell's index. The
 * host context must be an AdminActivity for dragging and a BaseActivity for main-mode colors.
 */
package com.galritor.commboards

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galritor.commboards.admin.AdminActivity
import com.galritor.commboards.admin.ItemTouchHelperAdapter
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.customviews.CellView
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.ImageViewUtils

import io.realm.RealmList

class CellAdapter : RecyclerView.Adapter<CellAdapter.CellViewHolder>, ItemTouchHelperAdapter {
    /**
     * Working copy shown by the adapter; its order is the display order, and saveNewOrder persists
     * that order.
     */
    private val cells by lazy { ArrayList<Cell>() }
    private var editable = false
    private lateinit var cellClickListener: View.OnClickListener
    private var editClickListener: View.OnClickListener? = null
    private lateinit var context: Context
    private var isInMain = true

    override fun onItemDismiss(position: Int) {}

    /**
     * Rejects moves with an out-of-range end or a back or profile-picture cell at either end, so
     * those cells stay put. Otherwise it shifts the item by adjacent swaps: moving 1 to 3 swaps
     * (1,2) then (2,3), so the item lands at 3 and the two items after it move up one place.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < 0 || fromPosition >= cells.size
                || toPosition < 0 || toPosition >= cells.size
                || cells[fromPosition].id == Constants.CELL_ID_BACK
                || cells[fromPosition].id == Constants.CELL_ID_PROFILE_PIC
                || cells[toPosition].id == Constants.CELL_ID_BACK
                || cells[toPosition].id == Constants.CELL_ID_PROFILE_PIC)
            return false
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                java.util.Collections.swap(cells, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                java.util.Collections.swap(cells, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        (context as AdminActivity).setIsInDraggingMode(true)
        return true
    }

    /**
     * Loads the parent cell's children after Utils.sortWhenAvailable, with no edit listener and
     * main mode left at true.
     */
    constructor(context: Context, cell: Cell, cellClickListener: View.OnClickListener) : super() {
        cells.clear()
        Utils.sortWhenAvailable(cell.cellList)
        this.cells.addAll(cell.cellList)
        this.cellClickListener = cellClickListener
        this.context = context
    }

    /**
     * Same as the first constructor, but also keeps a listener for each card's edit icon.
     */
    constructor(context: Context, cell: Cell, cellClickListener: View.OnClickListener, cellEditClickListener: View.OnClickListener) : super() {
        cells.clear()
        Utils.sortWhenAvailable(cell.cellList)
        this.cells.addAll(cell.cellList)
        this.cellClickListener = cellClickListener
        editClickListener = cellEditClickListener
        this.context = context
    }

    /**
     * Takes the cells directly and sets main mode; false gives the smaller card layout built in
     * onCreateViewHolder.
     */
    constructor(context: Context, cells: RealmList<Cell>, cellClickListener: View.OnClickListener, isInMain: Boolean) : super() {
        this.cells.clear()
        Utils.sortWhenAvailable(cells)
        this.cells.addAll(cells)
        this.cellClickListener = cellClickListener
        this.isInMain = isInMain
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell, parent, false) as CellView
        // Outside main mode each card is a fixed 80dp square with a right margin of margin_double.
        if (!isInMain) {
            val px = com.galritor.commboards.utils.dpToPx(80f, parent.context)
            Log.d("ORWIN", "" + px)
            view.layoutParams = ViewGroup.MarginLayoutParams(px, px)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.rightMargin = parent.resources.getDimensionPixelSize(R.dimen.margin_double)
            view.requestLayout()
        }
        return CellViewHolder(view)
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        val cell = cells[position]
        // Click listeners get the bound cell from the view tag, because one listener is shared by
        // every card.
        holder.cellView.tag = cell
        holder.cellView.setOnClickListener(cellClickListener)
        holder.text.text = cell.name
        holder.edit.tag = cell

        ImageViewUtils.setImageForCell(holder.image, cell)
        val innerContainer = holder.innerContainer
        if (cell.id == Constants.CELL_ID_PROFILE_PIC) {
            innerContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
        } else {
            innerContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }

        // The back cell's image is replaced after setImageForCell, so its back icon wins.
        populateBackCellWithEdit(cell, holder)
        if (editClickListener != null) {
            holder.edit.setOnClickListener(editClickListener)
        }
        holder.grad.visibility = if (editable) View.VISIBLE else View.GONE
        holder.innerContainer.background = null
        holder.text.setBackgroundColor(ContextCompat.getColor(context, R.color.white_80))

        // Runs last so its background replaces the colors set above and the background cleared
        // just before.
        handleBackgroundColor(cell, innerContainer)
    }

    private fun handleBackgroundColor(cell: Cell, innerContainer: View) {
        if (isInMain) {
            // Looks up the cell's color in the app's color map and falls back to white when it has
            // no entry; the context must be a BaseActivity.
            val resId = (context as BaseActivity<*, *>).app().colorsMapIntToResId[cell.color]
            if (resId != null) {
                innerContainer.setBackgroundColor(ContextCompat.getColor(context, resId))
            } else {
                innerContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            }
        } else if (cell.isSelected) {
            // Outside main mode, selection is shown only by a black border drawable.
            innerContainer.background = ContextCompat.getDrawable(context, R.drawable.black_border)
        } else {
            innerContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    private fun populateBackCellWithEdit(cell: Cell, holder: CellViewHolder) {
        // The back cell never shows the edit icon. In right-to-left layouts its arrow is turned
        // 180 degrees.
        if (cell.id == Constants.CELL_ID_BACK) {
            holder.image.setImageResource(R.drawable.np_back_new)
            if (Utils.isRTL(holder.itemView.context)) {
                holder.image.rotation = 180f
            }
            com.galritor.commboards.utils.gone(holder.edit)
        } else {
            if (editable) {
                com.galritor.commboards.utils.show(holder.edit)
            } else {
                com.galritor.commboards.utils.gone(holder.edit)
            }
        }
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    /**
     * Replaces all contents and redraws the whole list. With showBack, a back cell whose parent is
     * the given cell goes first.
     */
    fun setItems(parent: Cell, cellList: List<Cell>?, showBack: Boolean) {
        cells.clear()
        if (showBack) {
            val cell = Cell()
            cell.parent = (parent)
            cell.id = Constants.CELL_ID_BACK
            cell.name = getLocalizedString((context as Activity), R.string.back)
            cell.resourceKey = R.drawable.back
            cells.add(cell)
        }
        if (cellList != null) {
            // Sort only when at least one cell carries an index
            val sortNeeded = cellList.firstOrNull { it.index != null }
            if (sortNeeded != null) {
                // Collections.sort reorders cellList itself by Cell's natural order, inside a
                // write transaction on the shared Realm.
                Repository.realm
                        .beginTransaction()
                java.util.Collections.sort(cellList)
                Repository.realm
                        .commitTransaction()
            }
            cells.addAll(cellList)
        }
        notifyDataSetChanged()
    }

    /**
     * Marks only cells whose id equals the given cell's id as selected and clears the rest, then
     * rebinds each one so the borders update.
     */
    fun select(cell: Cell) {
        for (tmpCell in cells) {
            tmpCell.isSelected = (tmpCell.id == cell.id)
            notifyItemChanged(cells.indexOf(tmpCell))
        }
    }

    /**
     * Sets no notify call, so the new mode shows on the next bind.
     */
    fun setIsEditable(isEditable: Boolean) {
        editable = isEditable
    }

    inner class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cellView: CellView = itemView as CellView
        val text: TextView = itemView.findViewById(R.id.text)
        val edit: ImageView = itemView.findViewById(R.id.edit)
        val grad: View = itemView.findViewById(R.id.grad)
        val image: ImageView = itemView.findViewById(R.id.image)
        val innerContainer: LinearLayout = itemView.findViewById(R.id.innerContainer)
    }

    /**
     * Use this before getBack, which reads position 0 whether or not it is a back cell and throws
     * on an empty list.
     */
    fun isBackAvailable(): Boolean {
        return cells.size > 0 && cells[0].id == Constants.CELL_ID_BACK
    }

    fun getBack(): Cell {
        return cells[0]
    }

    fun setIsInMain(isInMain: Boolean) {
        this.isInMain = isInMain
    }

    /**
     * Every non-back cell gets its list position as its index, each in its own transaction. The
     * back cell's slot still counts: for [back, A, B], A gets "1" and B gets "2".
     */
    fun saveNewOrder() {
        var i = 0
        val size = cells.size
        while (i < size) {
            if (cells[i].id != Constants.CELL_ID_BACK) {
                Repository.realm.beginTransaction()

                // Reads the stored cell by id, so the index is written to the persisted object
                // rather than the in-memory copy.
                val cell = Repository.getCell(cells[i].id)
                cell?.index = i.toString()
                Repository.realm.copyToRealmOrUpdate(cell)

                Repository.realm.commitTransaction()
            }
            i++
        }
        notifyDataSetChanged()
    }
}
