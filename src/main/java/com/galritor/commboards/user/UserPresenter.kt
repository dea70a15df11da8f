/*
 * Handles the profile screen's clicks: it logs each action, drives the view through UserView, and
 * keeps the current image path between the image result and the gender choice. Picking camera or
 * gallery closes the options dialog before the chooser or camera opens.
 */
package com.galritor.commboards.user

import com.galritor.commboards.base.BasePresenter
import com.galritor.commboards.lib.Constants

class UserPresenter(private val myView: UserView) : BasePresenter(myView) {

    companion object {
        /**
         * Request codes of UserActivity's gallery and camera results.
         */
        const val PICK_IMAGE = 1
        const val TAKE_PHOTO = 2
    }

    private var isFemale: Boolean = false

    private var currentImagePath: String? = null

    private var currentImageType: Int? = null

    fun changeImageClicked() {
        logEvent("change_img_clicked")
        myView.showImageOptions()
    }

    fun fromCameraClicked() {
        logEvent("img_camera")
        myView.cancelImageDialog()
        myView.goToCameraWithResult()
    }

    fun fromGalleryClicked() {
        logEvent("img_gallery")
        myView.cancelImageDialog()
        myView.goToPhotoChoosingWithResult()
    }

    fun cancelImageClicked() {
        myView.cancelImageDialog()
    }

    fun getImagePath(): String? {
        return currentImagePath
    }

    /**
     * Stores the path and marks it as a URI-type image.
     */
    fun setCurrentImagePath(currentImagePath: String) {
        this.currentImageType = Constants.URI
        this.currentImagePath = currentImagePath
    }

    fun onPhotoPickedFromGallery() {
        // Requires that a path has been set first; it throws if none has.
        myView.displayChosenImage(this.currentImagePath!!)
    }

    fun onFemaleClicked() {
        logEvent("female_clicked")
        isFemale = true
        myView.loadBoardsForFemale()
    }

    fun onMaleClicked() {
        logEvent("male_clicked")
        isFemale = false
        myView.loadBoardsForMale()
    }
}
