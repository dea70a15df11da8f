/*
 * Shows an upsell dialog whose texts are loaded in the locale saved under KEY_LOCALE and whose
 * window is sized as a fraction of the screen. On creation it asks Purchases whether payments work
 * and, if they do, fetches the product in skuList so the upgrade button can show its price; a
 * fetch error dismisses the dialog. Clicking upgrade buys the first product returned, and an
 * active "Pro User" entitlement stores KEY_IS_PRO and restarts the app at LanguageActivity. When
 * payments are unsupported, the click logs an event through presenter and opens the store page
 * instead.
 */
package com.galritor.commboards.fullVersion

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.gms.common.util.CollectionUtils.listOf
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getNonSubscriptionSkusWith
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseProductWith
import com.galritor.commboards.R
import com.galritor.commboards.Utils
import com.galritor.commboards.getLocalizedResources
import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.getStringProp
import com.galritor.commboards.utils.putBooleanProp

import java.util.Locale

class FullVersionFragment : DialogFragment() {
    /**
     * The one product id used by both the price lookup in onCreate and the purchase on click.
     */
    private val skuList: List<String> = listOf("com.commboards.unlock_test")

    /**
     * Must be set before an upgrade click on a device without payment support, because that branch
     * dereferences it with !!.
     */
    var presenter: FullVersionPresenter? = null

    private lateinit var upsellTitle: TextView
    private lateinit var upsellSubTitle: TextView
    private lateinit var benefitsTitle: TextView
    private lateinit var tv1: TextView
    private lateinit var tv2: TextView
    private lateinit var tv3: TextView
    private lateinit var tv4: TextView
    internal lateinit var getFullVersion: Button
    private lateinit var cancel: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_full_version, container, false)
        upsellTitle = view.findViewById(R.id.upsellTitle)
        upsellSubTitle = view.findViewById(R.id.upsellSubTitle)
        tv1 = view.findViewById(R.id.tv1)
        tv2 = view.findViewById(R.id.tv2)
        tv3 = view.findViewById(R.id.tv3)
        tv4 = view.findViewById(R.id.tv4)
        getFullVersion = view.findViewById(R.id.getFullVersion)
        benefitsTitle = view.findViewById(R.id.benefitsTitle)

        // Goes through getLocalizedString so the texts follow the saved app locale rather than the
        // device locale.
        benefitsTitle.text = getLocalizedString(R.string.benefits)
        upsellTitle.text = getLocalizedString(R.string.go_premium)
        upsellSubTitle.text = getLocalizedString(R.string.upsell_subtitle)
        tv1.text=  getLocalizedString(R.string.upsell_text_1)
        tv2.text=  getLocalizedString(R.string.upsell_text_2)
        tv3.text=  getLocalizedString(R.string.upsell_text_3)
        tv4.text=  getLocalizedString(R.string.upsell_text_4)

        getFullVersion.text = getLocalizedString(R.string.get_full_version)
        cancel = view.findViewById(R.id.cancel)
        cancel.setOnClickListener{
            this.dismiss()
        }

        getFullVersion.setOnClickListener {
            Purchases.canMakePayments(requireContext(), listOf()) { isSupported ->
                if(isSupported) {
                    // The first lambda receives a lookup error and ignores it; the second receives
                    // the products and buys the first entry.
                    Purchases.sharedInstance.getNonSubscriptionSkusWith(skuList, {

                    }, {
                        Purchases.sharedInstance.purchaseProductWith(requireActivity(),it[0], { error, userCancelled ->

                        }) { _, purchaserInfo ->
                            if (purchaserInfo.entitlements["Pro User"]?.isActive == true) {
                                // The pro flag is written before the restart so the relaunched
                                // LanguageActivity can read it.
                                requireContext().putBooleanProp(Constants.KEY_IS_PRO, true)
                                val intent = Intent(requireContext(), LanguageActivity::class.java).apply {
                                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }
                                startActivity(intent)
                                // Closes this activity and every activity below it in the task,
                                // leaving the newly started LanguageActivity.
                                requireActivity().finishAffinity()
                            }
                        }
                    })
                } else {
                    // The event is logged only when payments are unsupported and the user is sent
                    // to the store page.
                    presenter!!.logEvent("get_full_version_clicked")
                    Utils.goToFullPageAtGooglePlay(requireActivity())
                }
            }
        }

        return view
    }

    /**
     * Sizing waits for onStart because the dialog's window is available by then.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setDynamicSize(this, requireContext())
        }
    }

    /**
     * A smallest width of at least 600dp uses 60% width and 80% height, otherwise 90% and 70%; for
     * example, a 1080x2340 phone gets a 972x1638 dialog.
     */
    private fun setDynamicSize(dialog: Dialog, context: Context) {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        val displayHeight = displayMetrics.heightPixels

        val isTbalet = context.resources.configuration.smallestScreenWidthDp >= 600

        val marginWidthPercent = if(isTbalet) 0.6 else 0.9
        val marginHeightPercent = if(isTbalet) 0.8 else 0.7

        val dialogWindowWidth = (displayWidth * marginWidthPercent).toInt()
        val dialogWindowHeight = (displayHeight * marginHeightPercent).toInt()
        dialog.window?.setLayout(dialogWindowWidth, dialogWindowHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Purchases.canMakePayments(requireContext(), listOf()) { isSupported ->
            if(isSupported) {
                Purchases.sharedInstance.getProducts(skuList, object: GetStoreProductsCallback{
                    override fun onReceived(storeProducts: List<StoreProduct>) {
                        // Uses the first returned product's formatted price; if the list is empty,
                        // the button keeps its default label.
                        val price = storeProducts.firstOrNull()?.price
                        if(price != null) {
                            // Appends the price in parentheses after the localized upgrade text.
                            getFullVersion.text = getLocalizedString(R.string.upgrade) + " ($price)"
                        }
                    }

                    override fun onError(error: PurchasesError) {
                        // A failed product lookup closes the dialog.
                        dismiss()
                    }
                })
            }
        }
    }

}

/**
 * Builds resources for the locale stored under KEY_LOCALE and falls back to "en" when no value or
 * null is stored; requireContext means the fragment must be attached.
 */
fun Fragment.getLocalizedString(resId: Int): String {
    return getLocalizedResources(requireContext(), Locale(requireContext().getStringProp(Constants.KEY_LOCALE, "en") ?: "en")).getString(resId)
}
