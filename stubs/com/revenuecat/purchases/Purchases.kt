// Stand-in for RevenueCat's billing SDK (com.revenuecat.purchases: not served here, and a billing service):
// the members the paywall and the admin screen call. It answers unpaid: billing is unavailable, products
// and purchases fail with a PurchasesError, and a restore finds no entitlement.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.GetSkusResponseListener
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct

open class Purchases {
    protected val unavailable = PurchasesError("Billing is not available", "no store on this device")

    open fun canMakePayments(): Boolean = false

    open fun getProducts(skus: List<String>, callback: GetStoreProductsCallback) = callback.onError(unavailable)

    open fun getNonSubscriptionSkus(skus: List<String>, listener: GetSkusResponseListener) = listener.onError(unavailable)

    open fun purchaseProduct(activity: Activity, product: StoreProduct,
                             onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreProduct, CustomerInfo) -> Unit) =
        onError(unavailable, false)

    open fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
        onSuccess(CustomerInfo(emptyMap()))

    companion object {
        @JvmStatic
        var sharedInstance = Purchases()

        /** Answers on the main thread, after the caller's current work, as the store connection does. */
        @JvmStatic
        fun canMakePayments(context: Context, features: List<Any?>, callback: (Boolean) -> Unit) {
            Handler(Looper.getMainLooper()).post { callback(sharedInstance.canMakePayments()) }
        }
    }
}

fun Purchases.getNonSubscriptionSkusWith(skus: List<String>, onError: (PurchasesError) -> Unit,
                                         onSuccess: (List<StoreProduct>) -> Unit) =
    getProducts(skus, object : GetStoreProductsCallback {
        override fun onReceived(storeProducts: List<StoreProduct>) = onSuccess(storeProducts)
        override fun onError(error: PurchasesError) = onError(error)
    })

fun Purchases.purchaseProductWith(activity: Activity, product: StoreProduct, onError: (PurchasesError, Boolean) -> Unit,
                                  onSuccess: (StoreProduct, CustomerInfo) -> Unit) =
    purchaseProduct(activity, product, onError, onSuccess)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    restorePurchases(onError, onSuccess)

class PurchasesError(val message: String, val underlyingErrorMessage: String?)

class EntitlementInfo(val isActive: Boolean)

class CustomerInfo(val entitlements: Map<String, EntitlementInfo>)
