/*
 * Receives item moves and dismissals by adapter position.
 */
package com.galritor.commboards.admin

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
}
