/*
 * Runs the profile setup screen: the user may pick a profile image from the camera or gallery,
 * then picks a gender, which stores a pre-built set of boards in Realm and opens the playground.
 * Clicks go to UserPresenter, which calls back into this class through UserView. The chosen image
 * path is kept in the presenter and read only when boards are built, so an image counts only if it
 * is picked before a gender. photoFile links the camera launch to its result in onActivityResult.
 */
package com.galritor.commboards.user

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.content.FileProvider

import com.galritor.commboards.PreBuiltCells
import com.galritor.commboards.R
import com.galritor.commboards.Repository
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.bank.SimpleAnimationListener
import com.galritor.commboards.databinding.ActivityUserBinding
import com.galritor.commboards.models.Cell
import com.galritor.commboards.utils.ImageViewUtils
import com.galritor.commboards.utils.NavigationUtils
import com.galritor.commboards.utils.gone
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.inflate
import com.galritor.commboards.utils.show

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class UserActivity: BaseActivity<ActivityUserBinding, UserPresenter>(R.layout.activity_user), UserView {

    override fun getViewBinding(): ActivityUserBinding = ActivityUserBinding.inflate(layoutInflater)

    override fun getViewPresenter(): UserPresenter = UserPresenter(this)

    /**
     * Kept so that cancelImageDialog, called by the presenter, can close the popup; each
     * showImageOptions call replaces it with a new one.
     */
    private var imagePopup: PopupWindow? = null
    /**
     * Set just before the camera is launched and read back when the TAKE_PHOTO result arrives,
     * because the camera writes into this file rather than returning image data.
     */
    private var photoFile: File? = null


    /**
     * Receives each non-null cell of Repository.entries after the boards are stored.
     */
    private val allEntries = ArrayList<Cell>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.changeImage.text = getLocalizedString(this, R.string.choose_user_image)
        binding.next.text = getLocalizedString(this, R.string.next)
        binding.male.text = getLocalizedString(this, R.string.male)
        binding.female.text = getLocalizedString(this, R.string.female)


        binding.changeImage.setOnClickListener {
            presenter.changeImageClicked()
        }

        binding.male.setOnClickListener {
            presenter.onMaleClicked()
        }
        binding.female.setOnClickListener {
            presenter.onFemaleClicked()
        }
        binding.next.setOnClickListener {
            logEvent("next_clicked")
            // In right-to-left layouts Next only swaps the photo buttons for the gender buttons;
            // elsewhere it loads the male boards straight away without asking.
            if (Utils.isRTL(this)) {
                this.binding.photoButtonsContainer.animate().alpha(0F).setDuration(300L).setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        gone(this@UserActivity.binding.photoButtonsContainer)
                        show(this@UserActivity.binding.genderButtonsContainer)
                        // Alpha is set to zero after the container is shown so the 300 ms fade-in
                        // starts from invisible instead of flashing at full opacity.
                        this@UserActivity.binding.genderButtonsContainer.alpha = 0F
                        this@UserActivity.binding.genderButtonsContainer.animate().alpha(1F).setDuration(300L)
                    }
                }).start()
            } else {
                presenter.onMaleClicked()
            }
        }
    }

    /**
     * Builds a new options popup on every call, with the bank section hidden; the gallery and
     * camera buttons pass control to the presenter and then close the popup.
     */
    override fun showImageOptions() {
        val optionsView = inflate(this, R.layout.layout_image_options)

        val fromGallery = optionsView.findViewById<Button>(R.id.gallery)
        val cameraButton = optionsView.findViewById<Button>(R.id.camera)

        val bankContainer = optionsView.findViewById<View>(R.id.bank)
        gone(bankContainer)

        fromGallery.text = getLocalizedString(this, R.string.from_gallery)
        cameraButton.text = getLocalizedString(this, R.string.from_camera)


        val cancelButton = optionsView.findViewById<ImageView>(R.id.cancelImage)

        // Both sizes are MATCH_PARENT so the popup covers the whole window; the final true makes
        // it focusable.
        imagePopup = PopupWindow(optionsView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true)

        fromGallery.setOnClickListener {
            presenter.fromGalleryClicked()
            imagePopup?.dismiss()
        }

        cameraButton.setOnClickListener {
            presenter.fromCameraClicked()
            imagePopup?.dismiss()
        }
        cancelButton.setOnClickListener {
            presenter.cancelImageClicked()
        }
        // The changeImage view only supplies the window to attach to; Gravity.CENTER with zero
        // offsets centres the popup in that window.
        imagePopup?.showAtLocation(binding.changeImage, Gravity.CENTER, 0, 0)
    }

    /**
     * Does nothing if no app can handle image capture, or if the target file cannot be created,
     * because photoFile then stays null.
     */
    override fun goToCameraWithResult() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go

            photoFile = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                System.out.println("ex = $ex")
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app receives a content URI for photoFile and writes the photo there;
                // the authority string has to match a FileProvider registered for the app, or
                // getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(this,
                        "com.galritor.commboards.lite.fileprovider",
                        photoFile!!)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, UserPresenter.TAKE_PHOTO)
            }
        }
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp and an underscore, and createTempFile adds
     * random characters before ".jpg", so two calls in the same second still get different files.
     * The directory is the app's external Pictures folder; if that is null, createTempFile falls
     * back to the system temp directory.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        )
        return image
    }

    override fun goToPhotoChoosingWithResult() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_photo)), UserPresenter.PICK_IMAGE)
    }


    override fun cancelImageDialog() {
        imagePopup?.dismiss()
    }

    override fun displayChosenImage(currentImagePath: String) {
        ImageViewUtils.loadFile(this.binding.image, currentImagePath)
    }


    override val screenName = "UserProfileScreen"

    /**
     * The activity finishes so that Back from the playground does not return to profile setup.
     */
    override fun goToPlayGround() {
        NavigationUtils.goToActivity(this, ScreenNames.PLAYGROUND)
        this.finish()
    }

    override fun loadBoardsForMale() {
        loadAllBoards(true)
    }

    override fun loadBoardsForFemale() {
        loadAllBoards(false)
    }

    /**
     * Runs on the calling thread. The photo path, if any, goes into PreBuiltCells both through the
     * constructor and through setProfileImagePath. The cells are then stored, Repository.entries
     * is copied, and the playground opens.
     */
    private fun loadAllBoards(isMale: Boolean) {
        val language = Utils.getLanguage(this)

        val defaultInstance = Repository.realm
        val photoPath = presenter.getImagePath()
        val preBuiltCells = PreBuiltCells(this, language, isMale, photoPath).apply {
            if (photoPath != null) {
                setProfileImagePath(photoPath)
            }
        }
        val defaultCells = preBuiltCells.allEntries
        insertBoardsToRealm(defaultInstance, defaultCells)
        val entries = Repository.entries
        val entryCount = entries.size
        for (i in 0 until entryCount) {
            val currentCell = entries[i]
            if (currentCell != null) {
                allEntries.add(currentCell)
            }
        }
        goToPlayGround()
    }

    /**
     * Walks the cell tree depth-first and inserts each cell whose id is not stored yet, each in
     * its own transaction. Children are visited even when their parent already exists, so a second
     * run adds only cells that are still missing.
     */
    private fun insertBoardsToRealm(defaultInstance: Realm, defaultCells: List<Cell>) {
        for (currentCell in defaultCells) {
            val gotCell = defaultInstance.where(Cell::class.java)
                    .equalTo("id", currentCell.id)
                    .findFirst()
            if (gotCell == null) {
                defaultInstance.beginTransaction()
                defaultInstance.copyToRealm(currentCell)
                defaultInstance.commitTransaction()
            }
            if (currentCell.cellList != null) {
                insertBoardsToRealm(defaultInstance, currentCell.cellList!!)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // For camera results the photo is already in photoFile, so the intent data is not read;
            // its path goes to the presenter now that a photo was taken.
            if (requestCode == UserPresenter.TAKE_PHOTO) {
                presenter.setCurrentImagePath(photoFile!!.absolutePath)
                // Shows the camera photo using the path that was just stored.
                presenter.onPhotoPickedFromGallery()
            } else if (requestCode == UserPresenter.PICK_IMAGE) {
                if (data != null) {
                    try {
                        val realUri = data.data
                        var bitmap = if (realUri != null) {
                            ImageViewUtils.getBitmap(this, realUri)
                        } else {
                            null
                        }
                        if (bitmap != null) {
                            // Scaling ignores the aspect ratio, so a 1200×800 picture becomes
                            // 512×512 and is stretched.
                            bitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false)
                        }
                        // An item that cannot be decoded leaves the current image as it was.
                        if (bitmap == null) return

                        // The copy goes into a new file made by createImageFile, so later steps
                        // use a file the app owns rather than the picked item's URI. The data is
                        // PNG, which ignores the quality value of 60.
                        val dest = createImageFile()
                        val fos = FileOutputStream(dest)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos)
                        fos.flush()
                        fos.close()
                        // The preview and the stored path are updated only after the file has been
                        // written and closed.
                        runOnUiThread {
                            binding.image.setImageBitmap(bitmap)
                            presenter.setCurrentImagePath(dest.path)
                        }
                    } catch (e: IOException) {
                        // A decode or write failure leaves the previous image and path unchanged.
                        e.printStackTrace()
                    }

                }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // After this screen finishes, the language screen is opened.
        this.finish()
        NavigationUtils.goToActivity(this, ScreenNames.LANGUAGE, 0, true)
    }

    companion object {
        private val TAG = "UserActivity"

        private const val ANIMATION_DURATION = 250L
    }
}
