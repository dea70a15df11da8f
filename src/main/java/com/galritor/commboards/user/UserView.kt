/*
 * Defines the callbacks UserPresenter uses to open pickers, show images, build boards and
 * navigate.
 */
package com.galritor.commboards.user

import com.galritor.commboards.base.BaseView

interface UserView : BaseView {

    fun loadBoardsForMale()
    fun loadBoardsForFemale()

    fun showImageOptions()
    fun cancelImageDialog()
    fun displayChosenImage(currentImagePath: String)
    fun goToPhotoChoosingWithResult()
    fun goToCameraWithResult()
    fun goToPlayGround()

}
