/*
 * Holds the editing state for one board cell while its edit screen is open, and reacts to the
 * screen's events. screenLoaded fills that state either from the stored cell (positive id) or, for
 * a new cell, with the main board as parent, and then pushes it to the view. The other callbacks
 * only change these fields. Nothing is stored until saveClicked hands every field to the service.
 * screenLoaded has to run first, because later calls read the cell and parentCandidate it sets.
 */
package com.galritor.commboards.cell

import com.galritor.commboards.Repository
import com.galritor.commboards.base.BasePresenter
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell

class CellPresenter(private val myView: CellView, private val service: CellService) : BasePresenter(myView) {

    private var currentImagePath: String? = null
    /**
     * Says which picture source is current: currentResourceKEY when RES_ID, currentImagePath when
     * URI. Picking a gallery or camera image switches it to URI, and picking a resource switches
     * it back.
     */
    private var imageType = Constants.RES_ID
    private var candidateName: String? = null
    private var isParent: Boolean = false
    private var currentSoundPath: String? = null
    private var cellBackgroundColor: String? = null
    private var currentResourceKEY: Int? = null
    private var isIgnoreWordAndSound: Boolean = false
    private var parentCandidate: Cell? = null
    /**
     * Stays null when the screen opens with id 0 or below; saveClicked then creates an empty
     * Cell() in its place.
     */
    private var cell: Cell? = null

    /**
     * A positive id loads that stored cell. parentForSpinner is only passed on to bindSpinner as
     * the selected id.
     */
    fun screenLoaded(id: Int, parentForSpinner: Int) {

        id.takeIf { it > 0 }?.let {
            cell = service.getEntryById(it)
            candidateName = cell!!.name
            // The parent is looked up by the loaded cell's parentId.
            parentCandidate = service.getEntryById(cell!!.parentId)
            cell?.let {
                imageType = it.imageTypeToSave!!
                currentSoundPath = it.soundUri
                currentImagePath = it.imageUri
                currentResourceKEY = it.resourceKey
            } ?: run {
                imageType = Constants.RES_ID
            }
            val availableParentBoards = service.getAvailableParentBoards()
            // isParent becomes true only if the loaded cell is one of the boards the service lists
            // as parents.
            if (availableParentBoards.contains(cell)) {
                isParent = true
            }
            cellBackgroundColor = cell!!.color
        } ?: run {
            parentCandidate = Repository.getCell(Constants.CELL_ID_MAIN)
            isParent = false
        }
        cell?.let { isIgnoreWordAndSound = it.isIgnoreWordAndSound!! }
        // The spinner is bound only when a parent was found, and that parent is marked selected
        // first.
        parentCandidate?.let {
            it.isSelected = true
            myView.bindSpinner(service.getAvailableParentBoards(), parentForSpinner)
        }
        cell?.takeIf { it.id > 0 }?.name?.let {
            myView.setText(it)
        }
        cell?.takeIf { it.id > 0 }?.let {
            if (imageType == Constants.RES_ID) {
                myView.loadResource(it.resourceKey!!)
            } else if (imageType == Constants.URI) {
                myView.loadImage(it.imageUri)
            }
        }
        // A stored resource key of 0 becomes -1, while null and other values stay as they are: 0
        // gives -1, and 5 stays 5.
        if (currentResourceKEY != null && currentResourceKEY == 0) {
            currentResourceKEY = -1
        }
        // The delete button is shown only when a cell was loaded.
        val showDelete = cell != null
        myView.setShowOrHideDelete(showDelete)
        // The first initUI argument is true only for id > 1, so id 1 counts as not existing. The
        // checkbox is disabled only when the loaded cell is itself a parent.
        cell?.let {
            if (cell!!.isParent) {
                myView.initUI(id.takeIf { it > 1 } != null, false)
            } else {
                myView.initUI(id.takeIf { it > 1 } != null, true)
            }
        } ?: run {
            myView.initUI(id.takeIf { it > 1 } != null, true)
        }
        myView.setIgnoreCheckbox(isIgnoreWordAndSound)
        myView.setCurrentColor(cellBackgroundColor)
    }

    fun onPhotoPickedFromGallery() {
        imageType = Constants.URI
        myView.displayChosenImage(currentImagePath)
    }

    fun onParentChosen(item: Int) {
        parentCandidate = service.getEntryById(item)
    }

    fun nameChanged(name: String) {
        candidateName = name
    }

    /**
     * Empty text blocks the save. Otherwise the name that gets saved is candidateName, which
     * nameChanged kept up to date, not the text argument.
     */
    fun saveClicked(text: String) {
        if (text.isEmpty()) {
            logEvent("saved_empty_string")
            myView.alertCantSaveEmptyName()
        } else {
            if (cell == null) {
                cell = Cell()
            }
            // A cell with a positive id goes to saveExisting, which passes its id on. Otherwise
            // saveNew creates an entry from the fields alone.
            if (cell!!.id > 0) {
                service.saveExisting(
                    cell,
                    imageType,
                    currentResourceKEY,
                    candidateName,
                    currentImagePath,
                    parentCandidate,
                    isParent,
                    currentSoundPath,
                    isIgnoreWordAndSound,
                    cellBackgroundColor
                )
            } else {
                service.saveNew(
                    candidateName,
                    imageType,
                    currentResourceKEY,
                    currentImagePath,
                    parentCandidate,
                    isParent,
                    currentSoundPath,
                    isIgnoreWordAndSound,
                    cellBackgroundColor
                )
            }
            view.closeScreen()
        }
        // Runs after both branches. It logs the cell's name as an event only if a cell with a name
        // exists.
        name?.let { logEvent(it) }
    }


    fun backClicked() {
        myView.clearPopupsOrClose()
    }

    fun setCurrentImagePath(path: String) {
        imageType = Constants.URI
        currentImagePath = path
    }

    fun fromCameraClicked() {
        logEvent("img_camera")
        myView.goToCamera()
    }

    fun fromGalleryClicked() {
        logEvent("img_gallery")
        myView.goToPhotoChoosing()
    }

    fun deleteClicked() {
        logEvent("deleted_cell")
        myView.warnDelete()
    }

    fun deleteConfirmed() {
        service.delete(cell!!.id)
        view.closeScreen()
    }

    fun deleteCanceled() {
        myView.dismissDeleteDialog()
    }

    /**
     * Order of choice: a path recorded or picked during this edit wins. Otherwise a cell with a
     * name but no stored sound is spoken by TTS, then a recorded stored sound plays as a URI, then
     * another stored sound plays through playSound. Last, the typed name is spoken. With none of
     * these available, nothing plays.
     */
    fun playSoundClicked() {
        logEvent("play_sound_in_cell")
        currentSoundPath?.let {
            myView.playSoundUri(it)
        } ?: run {
            when {
                cell?.soundUri == null && cell?.name != null -> {
                    myView.playSoundTTS(cell?.name!!)
                }
                cell != null && cell!!.isRecorded && cell?.soundUri != null -> {
                    myView.playSoundUri(cell?.soundUri!!)
                }
                cell?.soundUri != null -> {
                    myView.playSound(cell?.soundUri!!)
                }
                candidateName != null -> {
                    candidateName?.let(myView::playSoundTTS)
                }
            }
        }
    }

    val name: String?
        get() = cell?.name

    fun changeSoundClicked() {
        myView.navigateToRecordingSound(currentResourceKEY, currentImagePath, currentSoundPath)
    }

    fun parentCheckBoxChecked(checked: Boolean) {
        isParent = checked
    }

    fun ignoreWordAndSoundChecked(checked: Boolean) {
        isIgnoreWordAndSound = checked
    }

    fun onSoundFileReady(soundFilePath: String) {
        currentSoundPath = soundFilePath
    }

    /**
     * currentImagePath is not cleared here; it is only ignored while imageType is RES_ID.
     */
    fun setCurrentImageResource(res: Int) {
        imageType = Constants.RES_ID
        currentResourceKEY = res
        myView.displayCurrentImageResource(res)
    }

    /**
     * Only a new cell can report text. For example, a typed "  " gives false and "Dog" gives true,
     * while any loaded cell gives false.
     */
    fun hasText(): Boolean {
        return if (cell != null) {
            false
        } else {
            candidateName != null && candidateName!!.isNotBlank()
        }
    }

    fun keepEditingClicked() {
        myView.dismissAreYouSureYouWantToLeaveWithoutSavingDialog()
    }

    fun exitWithoutSavingClicked() {
        myView.exitWithoutSaving()
    }

    fun setCellBackgroundColor(color: String) {
        logEvent("color_clicked_$color")
        cellBackgroundColor = color
    }

    fun fromBankClicked() {
        logEvent("img_bank")
        myView.goToBank()
    }

    /**
     * Speaks the given text through the service's TTS; initializeTtsEngine is the service call
     * that sets that engine up.
     */
    fun speak(text: String) {
        return service.speak(text)
    }

    fun initializeTtsEngine() {
        service.initializeTtsEngine()
    }
}
