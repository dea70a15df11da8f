// Stand-in for RevenueCat's StoreProduct (see com.revenuecat.purchases.Purchases): a product and its price.
package com.revenuecat.purchases.models

class StoreProduct(val sku: String, val price: String)
