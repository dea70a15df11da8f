/*
 * Records a short clip from the microphone for an item, plays it back and returns the clip's file
 * path to the caller. Intent extras supply the label text and an image, given either as a resource
 * id looked up in the app's map or as a file path. They can also supply a clip saved earlier,
 * which then becomes the path that play reads. Record only starts once RECORD_AUDIO is granted,
 * and asks for it first otherwise. Stop ends the recorder, and the done and cancel taps go through
 * SoundPresenter, which calls back doSave or closes the screen.
 */
package com.galritor.commboards.sound

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.databinding.ActivitySoundOptionsBinding
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.gone
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.show
import com.galritor.commboards.utils.showToast
import com.galritor.commboards.utils.ImageViewUtils
import java.io.IOException
import java.util.Random

class SoundActivity:
    BaseActivity<ActivitySoundOptionsBinding, SoundPresenter>(R.layout.activity_sound_options), SoundView {

    /**
     * Path that play reads and doSave returns. It comes from the incoming extra, then each new
     * recording replaces it before the recorder opens the file, and it stays null until one of
     * these happens.
     */
    private var audioSavePathInDevice: String? = null
    /**
     * A new recorder is built for every recording by mediaRecorderReady.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Set at creation and updated by the permission callback; the record button checks it to
     * choose between recording and asking.
     */
    var permissionGranted = false

    override fun getViewBinding() = ActivitySoundOptionsBinding.inflate(layoutInflater)

    override fun getViewPresenter() = SoundPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionGranted = ActivityCompat.checkSelfPermission(
            this,
            permissions[0]
        ) == PackageManager.PERMISSION_GRANTED


        binding.text.setText(intent.getStringExtra("text"))

        // -1 is the default when the extra is absent, so only non-negative ids are looked up, and
        // an id missing from resourcesMap leaves the image as it is.
        val resId = intent.getIntExtra(Constants.KEY_RES_ID, -1)
        val path = intent.getStringExtra(Constants.IMAGE_PATH)
        val soundFilePath = intent.getStringExtra(Constants.SOUND_FILE_KEY)
        if (resId > -1) {
            app().resourcesMap[resId]?.let { binding.image.setImageResource(it) }
        }
        // When both extras are present, the file load is applied after the resource.
        path?.let { ImageViewUtils.loadFile(binding.image, it) }

        // A clip passed in can be played at once, without recording anything.
        soundFilePath?.let { audioSavePathInDevice = it }

        binding.play.text = getLocalizedString(this, R.string.play_sound)
        binding.stop.text = getLocalizedString(this, R.string.stop)
        binding.record.text = getLocalizedString(this, R.string.record)
        binding.save.text = getLocalizedString(this, R.string.done)
        binding.cancel.text = getLocalizedString(this, R.string.cancel)

        binding.record.setOnClickListener {
            if (permissionGranted) {
                startRecording()
            } else {
                requestPermission()
            }
        }

        binding.stop.setOnClickListener {
            try {
                // With no recorder yet, nothing is stopped, but the buttons are still re-enabled
                // and play is shown.
                mediaRecorder?.apply {
                    stop()
                    release()
                }
                binding.record.isEnabled = true
                binding.play.isEnabled = true
                binding.play.show()
            } catch (e: Exception) {
                // A recording too short to keep cannot be stopped: the recorder is still released
                // and a new recording can start.
                mediaRecorder?.release()
                binding.record.isEnabled = true
            }

            // Runs on both branches and undoes the recording label set by startRecording.
            binding.record.text = getLocalizedString(this, R.string.record)
        }

        binding.play.setOnClickListener {
            // A fresh player on every tap, the previous one released. The clip is re-read from the
            // current path each time.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            try {
                audioSavePathInDevice?.let {
                    mediaPlayer?.setDataSource(it)
                    mediaPlayer?.prepare()
                }

            } catch (ie: IOException) {
                ie.printStackTrace()
            }

            // Start is only attempted when a path exists; with none, the new player stays idle.
            if (audioSavePathInDevice != null) {
                mediaPlayer!!.start()
            }
        }

        binding.save.setOnClickListener {
            presenter.saveClicked()
        }

        binding.cancel.setOnClickListener {
            presenter.cancelClicked()
        }

    }

    private fun startRecording() {
        // Name is 20 random letters plus a fixed suffix, placed in the first external cache dir,
        // for example <cache>/<20 letters>AudioRecording.3gp. The path must be set before
        // mediaRecorderReady passes it to the recorder.
        audioSavePathInDevice = externalCacheDirs[0].absolutePath + "/" + createRandomAudioFileName(
            20
        ) + "AudioRecording.3gp"
        mediaRecorderReady()
        // Prepare must come before start. A failure here is only logged, and the buttons below
        // still switch to the recording state.
        try {
            mediaRecorder?.let {
                it.prepare()
                it.start()
            }

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Record and play stay locked until stop re-enables them.
        binding.record.text = getLocalizedString(this, R.string.recording)
        binding.record.isEnabled = false
        binding.play.isEnabled = false
        binding.play.gone()

        // The label extra is appended as is, so a missing one yields "recorded_null".
        presenter.logEvent("recorded_" + intent.getStringExtra("text"))
    }

    override val screenName = ScreenNames.SOUND_RECORDING


    /**
     * Source, format and encoder are set in this order before the output file, which is the order
     * MediaRecorder expects before prepare.
     */
    private fun mediaRecorderReady() {
        mediaRecorder = MediaRecorder()
        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        mediaRecorder?.setOutputFile(audioSavePathInDevice)
    }


    companion object {
        /**
         * Request code that onRequestPermissionsResult matches.
         */
        const val RequestPermissionCode = 1
        const val randomAudioFileName = "ABCDEFGHIJKLMNOP"
    }

    /**
     * Returns `length` characters, each picked from randomAudioFileName. Zero gives an empty
     * string.
     */
    private fun createRandomAudioFileName(length: Int): String {
        val stringBuilder = StringBuilder(length)
        var i = 0
        while (i < length) {
            // A new Random for each character; nextInt(16) gives an index from 0 to 15 into the 16
            // letters.
            stringBuilder.append(randomAudioFileName[Random().nextInt(randomAudioFileName.length)])
            i++
        }
        return stringBuilder.toString()
    }

    private fun requestPermission() {

        ActivityCompat.requestPermissions(this, permissions, RequestPermissionCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result changes nothing and leaves the flag as it was.
            RequestPermissionCode -> if (grantResults.isNotEmpty()) {
                permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (permissionGranted) {
                    // A grant goes straight into recording, so the tap that asked for permission
                    // still records.
                    startRecording()
                } else {
                    showToast(this, "Permission denied")
                }
            }
        }
    }

    /**
     * Reached from SoundPresenter.saveClicked. The extra carries the latest recording, or else the
     * incoming path, or null if neither exists.
     */
    override fun doSave() {
        val intent = Intent()
        intent.putExtra(Constants.SOUND_FILE_KEY, audioSavePathInDevice)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * A recording still running and the last player are released with the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaRecorder?.release()
        mediaPlayer?.release()
    }
}
