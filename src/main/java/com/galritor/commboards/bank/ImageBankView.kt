/*
 * Adds image selection by tag to the base view contract.
 */
package com.galritor.commboards.bank

import com.galritor.commboards.base.BaseView

interface ImageBankView : BaseView {
    fun chooseImageWithTag(tag: Int)
}
