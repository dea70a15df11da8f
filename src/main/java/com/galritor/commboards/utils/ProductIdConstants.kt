/*
 * Holds the store product id string for unlocking pro features.
 */
package com.galritor.commboards.utils

object ProductIdConstants {
    val PRODUCT_ID_UNLOCK_PRO_FEATURES = "unlock_full_version"
}
