/*
 * Forwards the presenter's requests to the repository objects. Reads and delete go to
 * com.galritor.commboards.Repository, while both saves go to
 * com.galritor.commboards.utils.Repository. saveNew passes the parent cell itself, whereas
 * saveExisting passes the cell's id and only the parent's id.
 */
package com.galritor.commboards.cell

import com.galritor.commboards.Repository
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.base.BaseService
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import io.realm.RealmList

class CellService(activity: BaseActivity<*, *>) : BaseService(activity) {
    fun getAvailableParentBoards(): RealmList<Cell> = Repository.parents
    fun getEntryById(id: Int): Cell? = Repository.getEntryById(id)
    fun saveNew(candidateName: String?, imageType: Int, imageResId: Int?, imageUri: String?, parent: Cell?, isParent: Boolean?, path: String?, ignoreWordAndSound: Boolean, color: String?) {
        com.galritor.commboards.utils.Repository.save(candidateName, imageType, imageResId, imageUri, parent, isParent, path, ignoreWordAndSound, color)
    }

    fun saveExisting(cell: Cell?, imageType: Int = Constants.RES_ID, imageResId: Int?, candidateName: String?, currentImagePath: String?, parentCandidate: Cell?, isParent: Boolean?, sound: String?, ignoreWordAndSound: Boolean, color: String?) {
        // parentCandidate must be non-null here, because the !! throws otherwise. The RES_ID
        // default applies only to callers that omit imageType, since the presenter always passes
        // it.
        com.galritor.commboards.utils.Repository.save(cell?.id, candidateName, imageType, imageResId, currentImagePath, parentCandidate!!.id, isParent, sound, ignoreWordAndSound, color)
    }
    fun delete(id: Int) {
        Repository.delete(id)
    }
}
