/*
 * Plays one audio clip at a time through a single MediaPlayer held in a field. Each play call
 * releases the previous player first, and stopAudio stops and releases it so the field goes back
 * to null.
 */
package com.galritor.commboards.utils

import android.content.Context
import android.media.MediaPlayer
import java.io.IOException

class AudioPlayer(private val context: Context) {
    private var mediaPlayer: MediaPlayer? = null

    fun playAudio(filePath: String) {
        releaseMediaPlayer()
        try {
            // Paths containing "mp3" are opened from the app's assets and prepared asynchronously.
            // Any other path goes straight to setDataSource and is prepared on the calling thread
            // before starting.
            if (filePath.contains("mp3")) {
                mediaPlayer = MediaPlayer()
                val assetManager = context.assets
                val assetFileDescriptor = assetManager.openFd(filePath)
                mediaPlayer?.setDataSource(assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset,
                        assetFileDescriptor.length)
                assetFileDescriptor.close()
                mediaPlayer?.prepareAsync()
                mediaPlayer?.setOnPreparedListener { this.mediaPlayer!!.start() }
            } else {
                val player = MediaPlayer()
                mediaPlayer = player
                player.setDataSource(filePath)
                player.prepare()
                player.start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure the half-built player is released, so the field is null again.
            releaseMediaPlayer()
        }
    }

    fun stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            releaseMediaPlayer()
        }
    }

    private fun releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
