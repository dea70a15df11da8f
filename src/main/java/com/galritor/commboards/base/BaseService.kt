/*
 * Gives activity-bound services text-to-speech, audio playback and analytics logging.
 * initializeTtsEngine must run before speak, because the engine is a lateinit field that is set
 * only there. Once the engine reports success, it sets the music volume and picks a speech locale
 * from the app's language checks.
 */
package com.galritor.commboards.base

import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech

import com.galritor.commboards.Utils
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.AudioPlayer
import com.galritor.commboards.utils.getBooleanProp

import java.util.Locale

open class BaseService(val context: BaseActivity<*, *>) {

    private lateinit var textToSpeech : TextToSpeech

    fun initializeTtsEngine() {
        textToSpeech = TextToSpeech(context.applicationContext) { status ->
            if (status != TextToSpeech.ERROR) {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // With KEY_MAX_VOLUME set (default true) the music stream goes to its maximum.
                // Otherwise it is set to its current level, which leaves it as it is, and flag 0
                // shows no volume UI.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    if (getBooleanProp(
                            context,
                            Constants.KEY_MAX_VOLUME,
                            true
                        )
                    ) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) else audioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC
                    ),
                    0
                )
                // Starts from the engine's current language, which is kept if none of the checks
                // below match; the first matching check wins.
                var locale: Locale? = textToSpeech.language
                if (Utils.isEnglish(context)) {
                    locale = Locale.US
                } else if (Utils.isSpanish(context)) {
                    locale = Locale("spa", "MEX")
                } else if (Utils.isRussian(context)) {
                    locale = Locale("ru")
                } else if (Utils.isChinese(context)) {
                    locale = Locale.SIMPLIFIED_CHINESE
                } else if (Utils.isPorto(context)) {
                    locale = Locale("pt")
                } else if (Utils.isKorean(context)) {
                    locale = Locale.KOREAN
                } else if (Utils.isGerman(context)) {
                    locale = Locale.GERMAN
                } else if (Utils.isFrench(context)) {
                    locale = Locale.FRENCH
                } else if (Utils.isArabic(context)) {
                    locale = Locale.forLanguageTag("ar")
                } else if (Utils.isHebrew(context)) {
                    locale = Locale.forLanguageTag("iw")
                    if (locale == null) {
                        locale = Locale.forLanguageTag("he")
                    }
                }
                textToSpeech.setLanguage(locale)
                // 1.0f is the normal speech rate.
                textToSpeech.setSpeechRate(1.0f)
            }
        }
    }

    fun logEvent(event: String) {
        context.logEvent(event, context.screenName)
    }

    fun speak (tts : String) {
        // QUEUE_FLUSH drops whatever is being spoken or is queued, so the newest text replaces it
        // at once.
        textToSpeech.speak(tts, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    /**
     * A new AudioPlayer is made on each call, and a null uri throws at the !! check.
     */
    fun playSoundFromFile(uri : String?) {
        val player = AudioPlayer(context)
        player.playAudio(uri!!)
    }

    fun playSoundFromUri(uri : String?) {
        val player = AudioPlayer(context)
        player.playAudio(uri!!)
    }
}
