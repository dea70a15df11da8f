// Stand-ins for RevenueCat's product callbacks (see com.revenuecat.purchases.Purchases).
package com.revenuecat.purchases.interfaces

import com.android.billingclient.api.SkuDetails
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreProduct

interface GetStoreProductsCallback {
    fun onReceived(storeProducts: List<StoreProduct>)
    fun onError(error: PurchasesError)
}

interface GetSkusResponseListener {
    fun onReceived(skus: List<SkuDetails>)
    fun onError(error: PurchasesError)
}
