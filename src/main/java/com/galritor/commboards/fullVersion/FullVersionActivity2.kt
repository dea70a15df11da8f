/*
 * Shows the upgrade screen: a video from the app's raw resources, a bulleted list of localized
 * feature titles, and an upgrade button that buys a one-time product through RevenueCat. onCreate
 * attaches a media controller to the video view, fills in the texts and wires the buttons. onStart
 * then loads the video and starts it, and onStop stops it, so mVideoView must be assigned in
 * onCreate before either runs. When payments are allowed, the product price is added to the button
 * label. A successful purchase sets the pro flag and restarts the app at the language screen.
 */
package com.galritor.commboards.fullVersion

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.BulletSpan
import android.widget.Button
import android.widget.ImageButton
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import com.android.billingclient.api.SkuDetails
import com.google.android.gms.common.util.CollectionUtils.listOf
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getNonSubscriptionSkusWith
import com.revenuecat.purchases.interfaces.GetSkusResponseListener
import com.revenuecat.purchases.purchaseProductWith
import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import androidx.viewbinding.ViewBinding
import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.putBooleanProp

class FullVersionActivity2: BaseActivity<ViewBinding, FullVersionPresenter>(R.layout.activity_full_version_2), FullVersionView {
    private val VIDEO_SAMPLE = "video"
    private var mVideoView: VideoView? = null

    override val screenName = ScreenNames.FullVersion

    override fun getViewPresenter() = FullVersionPresenter(this)

    /**
     * The binding's root is the layout from getContentView, inflated without a parent.
     */
    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(getContentView(), null) }

    private fun getMedia(mediaName: String): Uri {
        return Uri.parse("android.resource://" + packageName +
                "/raw/" + mediaName)
    }

    override fun onStart() {
        super.onStart()
        // The video is loaded here and not in onCreate, so after onStop has stopped playback,
        // returning to the screen loads it again and restarts it.
        initializePlayer()
    }

    private fun initializePlayer() {
        val videoUri = getMedia(VIDEO_SAMPLE)
        mVideoView?.setVideoURI(videoUri)
        mVideoView?.start()
    }

    private fun releasePlayer() {
        // The !! throws if onCreate never assigned the view.
        mVideoView!!.stopPlayback()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()

        // Pause playback here only on API levels below 24
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // On newer API levels the video keeps playing during pause until onStop stops it.
            mVideoView!!.pause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mVideoView = findViewById(R.id.videoView)

        val mediaController = MediaController(this)
        mediaController.setMediaPlayer(mVideoView)
        mVideoView?.setMediaController(mediaController)
        mVideoView?.start()

        findViewById<TextView>(R.id.toolbarSubTitle).text = this.getLocalizedString(R.string.full_version_toolbar_subtitle)
        findViewById<Button>(R.id.getFullVersion).text = this.getLocalizedString(R.string.get_full_version)
        findViewById<ImageButton>(R.id.dismiss).setOnClickListener { closeScreenWithAnalytics() }


        // This one product ID is used both for the price lookup and for the purchase.
        val skus = listOf("com.commboards.unlock_test")

        // The price is looked up only when the device can make payments. If it can't, or the
        // lookup fails, the button keeps the label set just above.
        Purchases.canMakePayments(this, listOf()) {
            if (it) {
                Purchases.sharedInstance.getNonSubscriptionSkus(skus, object: GetSkusResponseListener {

                    override fun onReceived(skus: List<SkuDetails>) {
                        // Only the first returned product is used. An empty result leaves the
                        // label as it is.
                        val sku = skus.firstOrNull()
                        if (sku != null) {
                            val price = sku.price
                            findViewById<Button>(R.id.getFullVersion).text = "${getLocalizedString(R.string.upgrade)} (${price})"
                        }
                    }

                    override fun onError(error: PurchasesError) {
                        // An error occurred
                    }
                })
            }
        }

        // Payment ability is checked again on each tap. If payments are possible, the product is
        // fetched and products[0] is bought; purchase errors and cancellations are only logged by
        // message. Otherwise, the tap is logged and the app's Google Play page is opened.
        findViewById<Button>(R.id.getFullVersion).setOnClickListener {
            Purchases.canMakePayments(this, listOf()) {
                if (it) {
                    logEvent("paywall")
                    Purchases.sharedInstance.getNonSubscriptionSkusWith(
                        skus,
                        onError = { error -> },
                        onSuccess = { products ->
                            Purchases.sharedInstance.purchaseProductWith(this, products[0],
                                { error, userCancelled -> logEvent(error.message)
                                }){ _, purchaserInfo -> // Successful purchase
                                val entitlementID = purchaserInfo.entitlements["Pro User"]
                                val subscriptionActive = entitlementID?.isActive
                                logEvent("upgrade_succeeded")
                                // The pro flag is stored before navigating, so the next screen can
                                // read it.
                                putBooleanProp(Constants.KEY_IS_PRO, true)
                                val intent = Intent(this, LanguageActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                                // FLAG_ACTIVITY_CLEAR_TOP together with finishAffinity closes the
                                // current task's activities, so back navigation can't return to
                                // the upgrade screen.
                                finishAffinity()
                            }
                        }
                    )
                } else {
                    presenter.logEvent("get_full_version_clicked")
                    Utils.goToFullPageAtGooglePlay(this)
                }
            }
        }

        var bullet1 = "${this.getLocalizedString(R.string.full_version_tv1_title)}\n"
        var bullet2 = "${this.getLocalizedString(R.string.full_version_tv2_title)}\n"
        var bullet3 = "${this.getLocalizedString(R.string.full_version_tv3_title)}\n"
        var bullet4 = "${this.getLocalizedString(R.string.full_version_tv4_title)}\n"
        var bullet5 = "${this.getLocalizedString(R.string.full_version_tv5_title)}\n"

        // Each title already ends in "\n", and toBulletedList adds another "\n" between items, so
        // a blank line separates the bullets.
        val list = listOf(bullet1, bullet2, bullet3, bullet4, bullet5)

        findViewById<TextView>(R.id.tv).text = list.toBulletedList()
    }

    /**
     * Must match the layout given to the BaseActivity constructor, because getViewBinding inflates
     * this ID.
     */
    fun getContentView(): Int {
        return R.layout.activity_full_version_2
    }
}

/**
 * Joins the items with "\n" and gives each item its own BulletSpan, with a 16-pixel gap, and flags
 * 0. For example, ["ab", "c"] gives "ab\nc": the first span covers 0 to 3 and the second covers 3
 * to 4. An empty list gives empty text with no spans.
 */
fun List<String>.toBulletedList(): CharSequence =
    SpannableString(joinToString("\n")).apply {
        // Each span covers its item plus the following separator, except for the last item
        var start = 0
        this@toBulletedList.forEachIndexed { index, s ->
            val end = start + s.length + if (index == this@toBulletedList.size - 1) 0 else 1
            setSpan(
                BulletSpan(16),
                start,
                end,
                0
            )
            start = end
        }
    }
