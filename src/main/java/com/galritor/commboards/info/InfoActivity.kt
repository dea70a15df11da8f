/*
 * Runs the info screen: onCreate sets each button label from getLocalizedString and routes every
 * click to an InfoPresenter handler, which calls back into one of the InfoView methods here. Each
 * of those methods builds an Intent and passes it to startActivity. The binding and presenter come
 * from getViewBinding and getViewPresenter.
 */
package com.galritor.commboards.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galritor.commboards.R
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.databinding.ActivityInfoBinding
import com.galritor.commboards.utils.getLocalizedString

class InfoActivity : BaseActivity<ActivityInfoBinding, InfoPresenter>(R.layout.activity_info), InfoView {
    override fun getViewBinding(): ActivityInfoBinding = ActivityInfoBinding.inflate(layoutInflater)
    override fun getViewPresenter(): InfoPresenter = InfoPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.text = getLocalizedString(R.string.back)
        binding.email.text = getLocalizedString(R.string.email)
        binding.website.text = getLocalizedString(R.string.website)
        binding.contactUsTitle.text = getLocalizedString(R.string.contact_us)
        binding.share.text = getLocalizedString(R.string.share)
        // These handlers only forward to the presenter, which logs an event (except for back) and
        // then calls one of the methods below.
        binding.website.setOnClickListener { presenter.websiteClicked() }
        binding.youtubeThumb.setOnClickListener { presenter.youtubeClicked() }
        binding.email.setOnClickListener { presenter.emailClicked() }
        binding.back.setOnClickListener { presenter.backClicked() }
        binding.share.setOnClickListener { presenter.shareClicked() }
    }

    override val screenName = "Info"

    /**
     * ACTION_SEND without a chooser, so Android may go straight to a default app if the user has
     * set one; the message text and the store link are fixed.
     */
    override fun showShareDialog() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.galritor.commboards")
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }

    /**
     * Opens the page in whatever app handles the link; startActivity throws
     * ActivityNotFoundException if no app can open it.
     */
    override fun goToWebsite() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.boardapps.example/tutorials"))
        startActivity(browserIntent)
    }

    override fun goToYouTube() {
        // Only Utils.isEnglish is checked, so English gets one video and every other language gets
        // the second one.
        val url = if (Utils.isEnglish(this)) {
            "https://www.youtube.com/watch?v=oTmACKkL4LE"
        } else {
            "https://www.youtube.com/watch?v=nnUoTdFEwx0"
        }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    override fun goToEmail() {
        // The message/rfc822 type narrows matches to mail apps, and EXTRA_EMAIL takes a String
        // array, which is why the single address is wrapped in arrayOf.
        val selectorIntent = Intent(Intent.ACTION_SEND)
        selectorIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@boardapps.example"))
        selectorIntent.putExtra(Intent.EXTRA_SUBJECT, "Commboards Contact")
        selectorIntent.putExtra(Intent.EXTRA_TEXT, "")
        selectorIntent.type = "message/rfc822"
        // Wrapping the intent in a chooser shows the picker every time, and the chooser itself
        // always resolves even when no mail app matches.
        val chooser = Intent.createChooser(selectorIntent, "Select an Email Client:")
        startActivity(chooser)
    }
}
