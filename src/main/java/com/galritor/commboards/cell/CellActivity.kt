/*
 * Runs the screen for creating or editing one board cell: its name, parent category, image from
 * camera, gallery or image bank, recorded sound, background color and two option checkboxes.
 * Widget events are forwarded to CellPresenter, which reports back by calling the CellView methods
 * implemented here, such as initUI, bindSpinner, setCurrentColor and loadImage. onCreate has to
 * inflate the header through initViewsAndTexts before it wires the back, done and delete buttons,
 * and it calls presenter.screenLoaded last. Picked images come back through two registered result
 * launchers, while image-bank and sound-recording results arrive in onActivityResult, keyed by
 * request code.
 */
package com.galritor.commboards.cell

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galritor.commboards.CellAdapter
import com.galritor.commboards.R
import com.galritor.commboards.Repository
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.databinding.ActivityCellBinding
import com.galritor.commboards.lib.CircleView
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.lib.SimpleTextWatcher
import com.galritor.commboards.models.Cell
import com.galritor.commboards.sound.SoundActivity
import com.galritor.commboards.utils.AudioPlayer
import com.galritor.commboards.utils.ImageViewUtils
import com.galritor.commboards.utils.NavigationUtils
import com.galritor.commboards.utils.PopupManager
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.gone
import com.galritor.commboards.utils.inflate
import com.galritor.commboards.utils.show
import com.galritor.commboards.utils.showToast
import io.realm.RealmList
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Serves as the CellView for CellPresenter, which is built in getViewPresenter with this activity
 * and a CellService.
 */
class CellActivity : BaseActivity<ActivityCellBinding, CellPresenter>(R.layout.activity_cell), CellView {

    override val screenName = "Cell Screen"

    /**
     * These three buttons belong to the inflated header rather than the main binding, so they
     * exist only after initViewsAndTexts runs. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var back: Button
    private lateinit var done: Button
    private lateinit var delete: Button

    /**
     * Assigned in initColors, which only initUI calls, so setCurrentColor must not run before
     * initUI.
     */
    private lateinit var colorListView: List<CircleView>
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Holds the camera permission state: set from a check in onCreate, updated in
     * onRequestPermissionsResult, and read by goToCamera.
     */
    private var cameraPermissionGranted = false
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val cameraPermissionCode = 100

    /**
     * These popup references are kept so the dismiss callbacks and onDestroy can close the
     * windows.
     */
    private var deletePopup: PopupWindow? = null
    private var emptyTitlePopup: PopupWindow? = null
    private var textToSpeech: TextToSpeech? = null
    private var areYouSureYouWantToExitPopup: PopupWindow? = null
    /**
     * Set by takePicture() before the camera opens and read back in the takePicture launcher once
     * the camera returns OK.
     */
    private var photoFile: File? = null
    private var bitmapFromGallery: Bitmap? = null


    override fun getViewBinding(): ActivityCellBinding {
        return ActivityCellBinding.inflate(layoutInflater)
    }

    override fun getViewPresenter(): CellPresenter {
        return CellPresenter(this, CellService(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the current grant so goToCamera can skip the permission request when the user has
        // already allowed it.
        cameraPermissionGranted = ActivityCompat.checkSelfPermission(
            this,
            cameraPermissions[0]
        ) == PackageManager.PERMISSION_GRANTED

        presenter.initializeTtsEngine()

        // Both checkbox listeners also fire when setIgnoreCheckbox or bindCheckbox set the state
        // from code, so the presenter hears those changes too.
        binding.parentCheck.setOnCheckedChangeListener { _, isChecked -> presenter.parentCheckBoxChecked(isChecked) }
        binding.playAndWrite.setOnCheckedChangeListener { _, isChecked ->
            presenter.ignoreWordAndSoundChecked(
                isChecked
            )
        }

        // Must come before the done, delete and back listeners below, because it is what assigns
        // those lateinit fields.
        initViewsAndTexts()


        binding.fromCamera.setOnClickListener { presenter.fromCameraClicked() }
        binding.fromGallery.setOnClickListener { presenter.fromGalleryClicked() }
        binding.fromBank.setOnClickListener { presenter.fromBankClicked() }
        binding.changeSound.setOnClickListener { presenter.changeSoundClicked() }
        // The preview starts on the grey placeholder until an image is loaded or picked.
        binding.cellInclude.image.setImageResource(R.drawable.ic_img_placeholder_grey)

        binding.name.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                presenter.nameChanged(editable.toString())
                // Copies every edit into the preview cell, so the preview always shows the current
                // name.
                binding.cellInclude.text.setText(binding.name.text.toString())
            }
        })

        done.setOnClickListener { presenter.saveClicked(binding.name.text.toString()) }
        delete.setOnClickListener { presenter.deleteClicked() }
        back.setOnClickListener { presenter.backClicked() }
        binding.playSound.setOnClickListener { presenter.playSoundClicked() }

        // When an extra is missing the presenter receives -1, the same sentinel that bindSpinner
        // tests for to mean no parent was given.
        presenter.screenLoaded(
            intent.getIntExtra(Constants.KEY_CELL_ID, -1),
            intent.getIntExtra(Constants.KEY_PARENT_ID, -1)
        )
    }

    private fun initViewsAndTexts() {
        binding.parentCheck.setText(getLocalizedString(this, R.string.is_category))
        binding.name.setHint(getLocalizedString(this, R.string.name_hint))
        binding.playAndWrite.setText(getLocalizedString(this, R.string.ignore_word))
        binding.cellCategory.setText(getLocalizedString(this, R.string.assign_parent_cell))
        binding.cellImage.setText(getLocalizedString(this, R.string.cell_image))
        binding.cellSound.setText(getLocalizedString(this, R.string.cell_sound))
        binding.cellBgStyle.setText(getLocalizedString(this, R.string.bg_color))
        binding.cellOptions.setText(getLocalizedString(this, R.string.cell_options))
        binding.cellName.setText(getLocalizedString(this, R.string.cell_name))
        binding.preview.setText(getLocalizedString(this, R.string.preview))

        // Either header layout has to contain views with the ids back, done and delete, because
        // the lookups below expect them.
        if (Utils.isRTL(this))
            binding.cellHeaderViewStub.setLayoutResource(R.layout.cell_header_hebrew)
        else
            binding.cellHeaderViewStub.setLayoutResource(R.layout.cell_header_english)

        binding.cellHeaderViewStub.inflate()

        back = findViewById(R.id.back)
        done = findViewById(R.id.done)
        delete = findViewById(R.id.delete)

        back.text = getLocalizedString(this, R.string.back)
        done.text = getLocalizedString(this, R.string.done)
        delete.text = getLocalizedString(this, R.string.delete)

        binding.playSound.text = getLocalizedString(this, R.string.play_sound)
        binding.changeSound.text = getLocalizedString(this, R.string.record_new_sound)

        binding.fromCamera.text = getLocalizedString(this, R.string.from_camera)
        binding.fromGallery.text = getLocalizedString(this, R.string.from_gallery)
        binding.fromBank.text = getLocalizedString(this, R.string.image_bank)
    }

    /**
     * For a cell that is not yet saved, the category checkbox and the parent selector keep
     * whatever visibility the layout gives them. For an existing cell the checkbox is hidden, and
     * showParentSelector controls the selector, its title and its divider together.
     */
    override fun initUI(isExistingCell: Boolean, showParentSelector: Boolean) {

        if (isExistingCell) {
            binding.parentCheck.gone()
            if (showParentSelector) {
                binding.parents.show()
                binding.cellCategory.show()
                binding.parentsDivider.divider.show()
            } else {
                binding.parents.gone()
                binding.cellCategory.gone()
                binding.parentsDivider.divider.gone()
            }
        }

        // Aligns the typed name with the reading direction, right in RTL locales and left
        // otherwise.
        if (Utils.isRTL(this)) {
            binding.name.gravity = Gravity.RIGHT
        } else {
            binding.name.gravity = Gravity.LEFT
        }

        // Builds colorListView, so it has to run before setCurrentColor.
        initColors()
    }

    /**
     * Clears every swatch and then selects the one whose tag equals the given key. For a null or
     * unknown key no swatch is selected and the preview color stays as it is. The preview's edit
     * and gradient overlays are hidden, and the preview text takes presenter.name.
     */
    override fun setCurrentColor(cellBackgroundColor: String?) {
        for (view in colorListView) {
            view.setSelected(false)
        }
        val view = binding.colorSelection.findViewWithTag<View>(cellBackgroundColor)
        if (view != null) {
            view.isSelected = true
        }
        binding.cellInclude.edit.gone()
        binding.cellInclude.grad.gone()
        binding.cellInclude.text.text = presenter.name
        // The color animates only when the key is present in colorsMapIntToResId.
        app().colorsMapIntToResId[cellBackgroundColor]?.let { setColorInner(it) }
    }

    /**
     * Fills each swatch with its color from the app's map. The swatch's tag in the layout must
     * match the map key, because the click handler reads the tag back as the key.
     */
    private fun initColors() {
        val colorsMapIntToResId = app().colorsMapIntToResId
        binding.white.setInnerColor(colorsMapIntToResId["white"])
        binding.yellow.setInnerColor(colorsMapIntToResId["yellow"])
        binding.green.setInnerColor(colorsMapIntToResId["green"])
        binding.greenLight.setInnerColor(colorsMapIntToResId["light_green"])
        binding.grey.setInnerColor(colorsMapIntToResId["grey"])
        binding.red.setInnerColor(colorsMapIntToResId["red"])
        binding.blue.setInnerColor(colorsMapIntToResId["blue"])
        binding.purple.setInnerColor(colorsMapIntToResId["purple"])

        // The order of this list has no effect. It is only iterated to clear the selection and to
        // attach listeners.
        colorListView = listOf(
            binding.white,
            binding.yellow,
            binding.green,
            binding.grey,
            binding.red,
            binding.greenLight,
            binding.blue,
            binding.purple
        )

        for (view in colorListView) {
            view.setSelected(false)
            // A click gives single-choice behaviour: every swatch is deselected and then the
            // clicked one is selected.
            view.setOnClickListener {
                for (v in colorListView) {
                    v.setSelected(false)
                }
                view.setSelected(true)
                // The tag is the color key itself. For the yellow swatch that key goes to the
                // presenter, to the preview color lookup and into the event name
                // color_picked_yellow.
                val colorCode = view.getTag() as String
                presenter.setCellBackgroundColor(colorCode)
                // Calls the private extension below with its default placeholder id.
                binding.cellInclude.image.loadResource()
                setColorInner(app().colorsMapIntToResId[colorCode])
                logEvent("color_picked_$colorCode")
            }
        }
    }

    /**
     * Needs a non-null resource id; the !! throws NullPointerException on null. The preview's
     * inner container fades from its current color to the target while it pulses in size.
     */
    private fun setColorInner(colorResId: Int?) {

        val innerContainer = binding.cellInclude.innerContainer

        val colorTo = ContextCompat.getColor(this, colorResId!!)

        // If the background is not a plain ColorDrawable, for example the first time this runs,
        // the fade starts from white.
        val currentBackgroundColor: Int =
            (innerContainer.background as? ColorDrawable)?.color
                ?: ContextCompat.getColor(this, android.R.color.white)

        // ArgbEvaluator blends each channel separately, so the fade passes through the in-between
        // colors instead of interpolating a raw integer.
        val colorAnimator = ObjectAnimator
            .ofObject(
                innerContainer,
                "backgroundColor",
                ArgbEvaluator(),
                currentBackgroundColor,
                colorTo
            )
        colorAnimator.duration = 800

        // The scale goes 1.0 to 1.1 and back to 1.0, so the container ends the animation at its
        // original size.
        val scaleAnimationX = ObjectAnimator
            .ofFloat(innerContainer, "scaleX", 1.0f, 1.1f, 1.0f)
        val scaleAnimationY = ObjectAnimator
            .ofFloat(innerContainer, "scaleY", 1.0f, 1.1f, 1.0f)
        scaleAnimationX.duration = 800
        scaleAnimationY.duration = 800

        // playTogether starts all three animators at once. Since each lasts 800 ms, the fade and
        // the pulse finish together.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(colorAnimator, scaleAnimationX, scaleAnimationY)
        animatorSet.start()
    }

    override fun setIgnoreCheckbox(ignoreWordAndSound: Boolean) {
        binding.playAndWrite.isChecked = ignoreWordAndSound
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled. An empty grantResults array, which Android delivers
        // when the request is interrupted, leaves the cached flag unchanged.
        if (requestCode == cameraPermissionCode) {
            if (grantResults.isNotEmpty()) {
                cameraPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (cameraPermissionGranted) {
                    takePicture()
                } else {
                    showToast(this, "Permission denied")
                }
            }
        }
    }

    /**
     * Shows the possible parents as a horizontal list, laid out in reverse in RTL locales. A given
     * parent is preselected and reported to the presenter. Otherwise the main cell is preselected,
     * and the !! requires that the main cell exists in Repository.
     */
    override fun bindSpinner(entries: RealmList<Cell>, selectedParentID: Int) {
        binding.parents.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, Utils.isRTL(this))
        val cellAdapter = CellAdapter(this, entries, { view ->
            val cell = view.tag as Cell
            (binding.parents.adapter as CellAdapter).select(cell)
            presenter.onParentChosen(cell.id)
        }, false)
        // The presenter is told about selectedParentID even when Repository.getCell finds nothing,
        // in which case nothing appears selected.
        if (selectedParentID != -1) {
            Repository.getCell(selectedParentID)?.let { cellAdapter.select(it) }
            presenter.onParentChosen(selectedParentID)
        } else {
            cellAdapter.select(Repository.getCell(Constants.CELL_ID_MAIN)!!)
            presenter.onParentChosen(Constants.CELL_ID_MAIN)
        }
        cellAdapter.setIsInMain(false)
        binding.parents.adapter = cellAdapter
    }

    override fun goToPhotoChoosing() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        changeImage.launch(intent)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private val changeImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                val imageUri = intent?.data
                if (imageUri != null) {
                    try {
                        // The picked image is decoded and stored as a PNG in a fresh app file. The
                        // presenter then gets that file's path rather than the gallery URI.
                        bitmapFromGallery = ImageViewUtils.getBitmap(this, imageUri)
                        val file = createImageFile()
                        FileOutputStream(file).use { out ->
                            bitmapFromGallery?.compress(Bitmap.CompressFormat.PNG, 60, out)
                            out.flush()
                        }
                        runOnUiThread {
                            binding.cellInclude.image.setImageURI(imageUri)
                            // This bitmap replaces the URI image set just before it, so the
                            // decoded bitmap is what the preview shows.
                            binding.cellInclude.image.setImageBitmap(bitmapFromGallery)
                        }
                        presenter.setCurrentImagePath(file.absolutePath)
                        presenter.onPhotoPickedFromGallery()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }


    /**
     * The camera writes into the file passed as EXTRA_OUTPUT, kept in photoFile, so the result
     * intent is not read. Its path goes to the presenter only once a photo was taken.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { 
        if (it.resultCode == RESULT_OK) {
            presenter.setCurrentImagePath(photoFile!!.absolutePath)
            // Uses the same presenter callback as the gallery flow, so both sources are handled
            // alike from this point on.
            presenter.onPhotoPickedFromGallery()
        }
    }

    /**
     * Without a cached grant this asks for the permission instead. The camera then opens from
     * onRequestPermissionsResult if the user allows it.
     */
    override fun goToCamera() {
        if (cameraPermissionGranted) {
            takePicture()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * photoFile is overwritten even when creating the file fails. The camera is launched only when
     * a file exists to receive the photo.
     */
    private fun takePicture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageFile: File? = null
        try {
            imageFile = createImageFile()
        } catch (ex: IOException) {
            println("ex = $ex")
        }
        photoFile = imageFile
        imageFile?.let {
            // FileProvider turns the private file into a content URI the camera app can write to.
            // The authority string must match a provider declared in the manifest.
            val uri = FileProvider.getUriForFile(
                this,
                "com.galritor.commboards.lite.fileprovider",
                it
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            takePicture.launch(intent)
        }
    }


    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, cameraPermissions, cameraPermissionCode)
    }

    /**
     * The prefix holds a second-resolution timestamp, and createTempFile appends its own unique
     * digits, so two calls in the same second still get different files. If getExternalFilesDir
     * returns null, createTempFile falls back to the default temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // The camera and gallery flows hand the file's path to the presenter once the image is
        // in it.
        return File.createTempFile(
            imageFileName,
            ".jpg", storageDir
        )
    }

    /**
     * uri must be non-null. A value starting with content is loaded as a content URI, and anything
     * else is treated as a file path.
     */
    override fun displayChosenImage(uri: String?) {
        if (uri!!.startsWith("content")) {
            binding.cellInclude.image.setImageURI(Uri.parse(uri))
        } else {
            ImageViewUtils.loadFile(binding.cellInclude.image, uri)
        }

    }

    /**
     * Because setText triggers the text watcher, nameChanged and the preview update as well. The
     * selection call puts the cursor after the last character.
     */
    override fun setText(name: String) {
        binding.name.setText(name)
        binding.name.setSelection(name.length)
    }

    override fun loadImage(imagePath: String?) {
        ImageViewUtils.loadFile(binding.cellInclude.image, imagePath)
    }

    /**
     * Translates the presenter's resource key through resourcesMap. An unknown key leaves the
     * image unchanged.
     */
    override fun loadResource(resId: Int) {
        app().resourcesMap[resId]?.let { binding.cellInclude.image.setImageResource(it) }
    }

    /**
     * Checks that resourcesMap has an entry for resId, then sets resId itself as the image.
     */
    private fun ImageView.loadResource(resId: Int = R.drawable.ic_img_placeholder_grey) {
        val resourceInt = app().resourcesMap[resId]

        if (resourceInt != null) {
            setImageResource(resId)
        }
    }

    override fun setShowOrHideDelete(show: Boolean) {
        if (show) {
            delete.show()
        } else {
            delete.gone()
        }
    }

    /**
     * The confirmation popup is anchored to the done button. Its outcome goes to the presenter as
     * deleteConfirmed or deleteCanceled.
     */
    override fun warnDelete() {
        deletePopup = PopupManager(this).show(
            done,
            R.layout.layout_delete_warning,
            getLocalizedString(this, R.string.are_you_sure_you_want_to_delete_this_cell),
            getLocalizedString(this, R.string.delete),
            getLocalizedString(this, R.string.cancel),
            onPositiveButtonClick = { presenter.deleteConfirmed() },
            onNegativeButtonClick = { presenter.deleteCanceled() })
    }

    override fun dismissDeleteDialog() {
        deletePopup?.dismiss()
    }

    override fun playSoundTTS(name: String) {
        presenter.speak(name)
    }

    /**
     * Creates a new AudioPlayer for each call. playSoundUri below works the same way.
     */
    override fun playSound(soundUri: String) {
        AudioPlayer(this).playAudio(soundUri)
    }

    /**
     * Sends only the values that are non-null, so SoundActivity gets the name text plus whatever
     * image and sound the cell already has. The recorded file comes back in onActivityResult under
     * REQ_CODE_SOUND.
     */
    override fun navigateToRecordingSound(
        imageResourceKey: Int?,
        imagePath: String?,
        currentSoundPath: String?
    ) {
        val intent = Intent(this, SoundActivity::class.java)
        intent.putExtra("text", binding.name.text.toString())
        if (imageResourceKey != null) {
            intent.putExtra(Constants.KEY_RES_ID, imageResourceKey)
        }
        if (imagePath != null) {
            intent.putExtra(Constants.IMAGE_PATH, imagePath)
        }
        if (currentSoundPath != null) {
            intent.putExtra(Constants.SOUND_FILE_KEY, currentSoundPath)
        }
        startActivityForResult(intent, Constants.REQ_CODE_SOUND)
    }


    override fun bindCheckbox(isParent: Boolean) {
        binding.parentCheck.isChecked = isParent
    }

    override fun playSoundUri(currentSoundPath: String) {
        AudioPlayer(this).playAudio(currentSoundPath)
    }

    /**
     * Results that are not OK are ignored. An OK result must carry data, because the !! throws
     * otherwise. An image-bank result with no key passes -1 on to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.PICK_FROM_BANK) {
                val key = data!!.getIntExtra(Constants.KEY_RES_ID, -1)
                presenter.setCurrentImageResource(key)
            } else if (requestCode == Constants.REQ_CODE_SOUND) {
                val file = data!!.getStringExtra(Constants.SOUND_FILE_KEY)
                // A sound result without a file path is dropped.
                if (file != null) {
                    presenter.onSoundFileReady(file)
                }
            }
        }
    }

    /**
     * Shows a tooltip below the done button asking for a word. The popup is created focusable, so
     * its ok button dismisses it, and the back key does as well.
     */
    override fun alertCantSaveEmptyName() {
        logEvent("saved_empty_string")

        val popupView = inflate(this, R.layout.tooltip)
        val textView = popupView.findViewById<TextView>(R.id.text)
        textView.text = getLocalizedString(this, R.string.must_provide_a_word)
        popupView.findViewById<TextView>(R.id.next).text =
            getLocalizedString(this, R.string.ok)
        // The listener reads emptyTitlePopup when it is clicked, so it reaches the window that is
        // assigned just below.
        popupView.findViewById<TextView>(R.id.next).setOnClickListener {
            emptyTitlePopup?.dismiss()
        }

        emptyTitlePopup = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )
        emptyTitlePopup!!.showAsDropDown(done)
    }

    override fun displayCurrentImageResource(imageResourceKey: Int) {
        app().resourcesMap[imageResourceKey]?.let {
            binding.cellInclude.image.setImageResource(it)
        }
    }

    /**
     * Closes any popups still open so they do not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        deletePopup?.dismiss()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        emptyTitlePopup?.dismiss()
        areYouSureYouWantToExitPopup?.dismiss()
    }

    /**
     * The hardware back key goes through the presenter, the same as the on-screen back button.
     */
    override fun onBackPressed() {
        presenter.backClicked()
    }

    override fun dismissAreYouSureYouWantToLeaveWithoutSavingDialog() {
        areYouSureYouWantToExitPopup?.dismiss()
    }

    override fun exitWithoutSaving() {
        areYouSureYouWantToExitPopup?.dismiss()
        finish()
    }

    /**
     * With text entered, a confirmation is anchored to the back button: the positive choice keeps
     * editing and the negative one exits without saving. With no text, the screen simply closes.
     */
    override fun clearPopupsOrClose() {
        if (presenter.hasText()) {
            areYouSureYouWantToExitPopup = PopupManager(this).show(
                back,
                R.layout.layout_delete_warning,
                getLocalizedString(this, R.string.are_you_sure_you_dont_want_to_save),
                getLocalizedString(this, R.string.keep_editing),
                getLocalizedString(this, R.string.exit_without_saving),
                onPositiveButtonClick = { presenter.keepEditingClicked() },
                onNegativeButtonClick = { presenter.exitWithoutSavingClicked() })
        } else {
            finish()
        }
    }

    /**
     * Uses the PICK_FROM_BANK request code so the chosen resource key lands in the image-bank
     * branch of onActivityResult.
     */
    override fun goToBank() {
        NavigationUtils.goToActivityWithResult(
            this,
            ScreenNames.IMAGE_BANK,
            requestCode = Constants.PICK_FROM_BANK
        )
    }

}
