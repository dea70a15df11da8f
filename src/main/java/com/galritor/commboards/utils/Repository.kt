/*
 * Passes each save call straight through to the app-level Repository, with the same arguments in
 * the same order.
 */
package com.galritor.commboards.utils

import com.galritor.commboards.models.Cell

/**
 * Forwards each call unchanged to com.galritor.commboards.Repository.
 */
object Repository {

    fun save(name: String?, imageType: Int, imageResId: Int?, uri: String?, parentCandidate: Cell?, isParent: Boolean?, sound: String?, ignore: Boolean, color: String?) {
        com.galritor.commboards.Repository.save(name, imageType, imageResId, uri, parentCandidate, isParent, sound, ignore, color)
    }

    fun save(entryId: Int?, name: String?, imageType: Int, imageResId: Int?, uri: String?, parentId: Int?, isParent: Boolean?, sound: String?, ignore: Boolean, color: String?) {
        // Unlike the other overload, parentId and isParent must be non-null here, because a null
        // throws NullPointerException before the call is passed on.
        com.galritor.commboards.Repository.save(entryId, name, imageType, imageResId, uri, parentId!!, isParent!!, sound, ignore, color)
    }
}
