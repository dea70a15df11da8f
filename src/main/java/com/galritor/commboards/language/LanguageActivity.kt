/*
 * Lets the user pick the app language. Each language container calls a Utils setter, logs a short
 * code and asks LanguagePresenter to continue, and the presenter calls goToUser back here.
 * onCreate also records the pro flag and skips to the playground once onboarding is finished. It
 * then scales the language options in one after another.
 */
package com.galritor.commboards.language

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.view.children
import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.databinding.ActivityLanguageBinding
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.NavigationUtils
import com.galritor.commboards.utils.getBooleanProp
import com.galritor.commboards.utils.putBooleanProp

class LanguageActivity :  BaseActivity<ActivityLanguageBinding, LanguagePresenter>(R.layout.activity_language), LanguageView {
    override fun getViewBinding(): ActivityLanguageBinding = ActivityLanguageBinding.inflate(layoutInflater)
    override fun getViewPresenter(): LanguagePresenter = LanguagePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In every handler the Utils setter runs before onDoneButtonClicked, so goToUser runs only
        // after the setter has returned.
        binding.hebrewContainer.setOnClickListener {
            Utils.setHebrew(this)
            presenter.onDoneButtonClicked()
            presenter.logEvent("heb")
        }
        binding.englishContainer.setOnClickListener {
            Utils.setEnglish(this)
            presenter.logEvent("eng")
            presenter.onDoneButtonClicked()
        }
        binding.spanishContainer.setOnClickListener {
            Utils.setSpanish(this)
            presenter.logEvent("spa")
            presenter.onDoneButtonClicked()
        }
        binding.russianContainer.setOnClickListener {
            Utils.setRussian(this)
            presenter.logEvent("rus")
            presenter.onDoneButtonClicked()
        }
        binding.portoContainer.setOnClickListener {
            Utils.setPortuguese(this)
            presenter.logEvent("port")
            presenter.onDoneButtonClicked()
        }
        binding.chineseContainer.setOnClickListener {
            Utils.setChinese(this)
            presenter.logEvent("chin")
            presenter.onDoneButtonClicked()
        }
        binding.koreanContainer.setOnClickListener {
            Utils.setKorean(this)
            presenter.logEvent("kor")
            presenter.onDoneButtonClicked()
        }
        binding.germanContainer.setOnClickListener {
            Utils.setGerman(this)
            presenter.logEvent("de")
            presenter.onDoneButtonClicked()
        }
        binding.frenchContainer.setOnClickListener {
            Utils.setFrench(this)
            presenter.logEvent("fr")
            presenter.onDoneButtonClicked()
        }
        binding.arabicContainer.setOnClickListener {
            Utils.setArabic(this)
            presenter.logEvent("ar")
            presenter.onDoneButtonClicked()
        }
        // KEY_IS_PRO is rewritten each time this screen is created and always holds the opposite
        // of Utils.isFree().
        if (Utils.isFree()) {
            putBooleanProp(Constants.KEY_IS_PRO, false)
        } else {
            putBooleanProp(Constants.KEY_IS_PRO, true)
        }
        // A missing key reads as true, so a first launch stays on this screen. Once the flag is
        // false, the free and paid branches both open the playground.
        var showOnboarding = getBooleanProp(Constants.KEY_SHOW_ONBOARDING, true)
        if (Utils.isFree()) {
            if (!showOnboarding) {
                NavigationUtils.goToActivity(this, ScreenNames.PLAYGROUND)
                // finish() does not return, so the listeners above and the animations below are
                // still set up on the closing screen.
                finish()
            }
        } else {
            if (!showOnboarding) {
                NavigationUtils.goToActivity(this, ScreenNames.PLAYGROUND)
                finish()
            }
        }

        // Scales from 0 to full size around the view's centre, since the pivot is 0.5 of the
        // view's own width and height. The logo uses this first animation, starting after 200 ms,
        // only when languagesContainer has no children.
        var scaleAnim = ScaleAnimation(0f,1f,0f,1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        scaleAnim.duration = 500
        scaleAnim.startOffset = 200
        // Each child gets its own Animation, started index × 100 ms late, for example 0, 100, 200;
        // the logo shares the last child's.
        binding.languagesContainer.children.forEachIndexed { index, view ->
            scaleAnim = ScaleAnimation(0f,1f,0f,1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
            scaleAnim.duration = 500
            scaleAnim.startOffset = (index * 100).toLong()
            view.startAnimation(scaleAnim)
        }
        // For example, with ten children the last index is 9, so the logo starts together with
        // that child at 900 ms.
        binding.logo.startAnimation(scaleAnim)
    }

    override val screenName = "Language Screen"

    /**
     * Called by LanguagePresenter after a language is picked; it opens the USER screen through
     * NavigationUtils.
     */
    override fun goToUser() {
        NavigationUtils.goToActivity(this, ScreenNames.USER, 0, true)
    }
}
