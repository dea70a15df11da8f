/*
 * Shows a paywall that fades in three feature rows and offers an in-app unlock. The buy button
 * first asks the purchases library whether payments are possible. If they are, it loads one
 * non-subscription product and purchases it; if not, it logs the click and opens the app's Google
 * Play page. A completed purchase with an active entitlement saves the pro flag and restarts at
 * the language screen, and the dismiss button closes through closeScreenWithAnalytics.
 */
package com.galritor.commboards.fullVersion

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.common.util.CollectionUtils
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getNonSubscriptionSkusWith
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

class FullVersionActivity : BaseActivity<ViewBinding, FullVersionPresenter>(R.layout.activity_full_version), FullVersionView {


    override val screenName: String
        get() = ScreenNames.FullVersion



    override fun getViewPresenter() = FullVersionPresenter(this)

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(getContentView(), null) }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.toolbarTitle).text = getLocalizedString(R.string.full_version_toolbar_title)
        findViewById<TextView>(R.id.toolbarSubTitle).text = getLocalizedString(R.string.full_version_toolbar_subtitle)
        findViewById<TextView>(R.id.tv1).text = getLocalizedString(R.string.full_version_tv1_title)
        findViewById<TextView>(R.id.tv2).text = getLocalizedString(R.string.full_version_tv2_title)
        findViewById<TextView>(R.id.tv3).text = getLocalizedString(R.string.full_version_tv3_title)
        findViewById<Button>(R.id.getFullVersion).text = getLocalizedString(R.string.get_full_version)

        findViewById<ImageButton>(R.id.dismiss).setOnClickListener {
            closeScreenWithAnalytics()
        }

        findViewById<Button>(R.id.getFullVersion).setOnClickListener {
            // An empty feature list only asks whether billing is available at all.
            Purchases.canMakePayments(this, CollectionUtils.listOf()) {
                can ->
                if (can) {
                    logEvent("paywall")
                    Purchases.sharedInstance.getNonSubscriptionSkusWith(CollectionUtils.listOf("com.commboards.unlock_test"), {
                    }, {
                        // Only the first returned product is bought.
                        products ->
                        Purchases.sharedInstance.purchaseProductWith(this, products[0], {
                            // A failed or cancelled purchase only logs the error message and
                            // leaves the screen open.
                            error, _ ->
                            logEvent(error.message)
                        }, {
                            _, purchaserInfo ->
                            if (purchaserInfo.entitlements["Pro User"]?.isActive == true) {
                                logEvent("upgrade_succeeded")
                                // The pro flag is written before navigating, so it is already
                                // stored when the language screen starts.
                                putBooleanProp(Constants.KEY_IS_PRO, true)
                                val intent = Intent(this, LanguageActivity::class.java)
                                // CLEAR_TOP together with finishAffinity clears this task's
                                // activities, so the user restarts at the language screen with
                                // nothing to go back to.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                                finishAffinity()
                            }
                        })
                    })
                } else {
                    presenter.logEvent("get_full_version_clicked")

                    Utils.goToFullPageAtGooglePlay(this)
                }

            }

        }

        // This is a staggered reveal: ll1 starts now, ll2 at 700 ms and ll3 at 1500 ms, each
        // taking 1000 ms. The fades therefore overlap, and ll3 is fully shown at 2500 ms. Both
        // delays are posted on ll1.
        findViewById<LinearLayout>(R.id.ll1).animate().alpha(1f).setDuration(1000).start()
        findViewById<LinearLayout>(R.id.ll1).postDelayed({
            findViewById<LinearLayout>(R.id.ll2).animate().alpha(1f).setDuration(1000).start()
        }, 700)
        findViewById<LinearLayout>(R.id.ll1).postDelayed({
            findViewById<LinearLayout>(R.id.ll3).animate().alpha(1f).setDuration(1000).start()
        }, 1500)

    }

    fun getContentView(): Int {
        return R.layout.activity_full_version
    }
}
