/*
 * Stores and edits Cell records in the default Realm. Each Cell points to its parent through
 * parentId and also sits in that parent's cellList. Reads use live queries or a copied list. Both
 * save overloads open a transaction, give a new cell the current maximum id plus one, fill fields
 * from the arguments, and place the cell in a parent's list before committing. The first overload
 * needs a non-null parent and appends after its children; the second moves an edited cell or puts
 * a new one at the head of the main cell's list.
 */
package com.galritor.commboards

import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults

object Repository {
    /**
     * Opened on first use and kept for the object's lifetime; a Realm instance can only be used on
     * the thread that opened it.
     */
    val realm: Realm by lazy { Realm.getDefaultInstance() }

    val entries: RealmResults<Cell>
        get() {
            return realm.where(Cell::class.java).findAll()
        }

    /**
     * Returns an unsaved blank Cell, not null, when nothing matches, so callers' null checks do
     * not detect a miss.
     */
    fun getCell(id: Int?): Cell? {
        val query = realm.where(Cell::class.java).equalTo("id", id)
        return if (query.findFirst() != null) query.findFirst() else Cell()
    }

    val parents: RealmList<Cell>
        get() {
            val results = realm.where(Cell::class.java).equalTo("isParent", true).findAll()
            // Copies the matching cells into a standalone list, so later changes to the query do
            // not show up in the returned list.
            val list = RealmList<Cell>()
            list.addAll(results)
            return list
        }

    fun getEntryById(id: Int): Cell {
        // Throws when no cell has this id.
        return realm.where(Cell::class.java).findAll().where().equalTo("id", id).findFirst()!!
    }

    fun save(
        candidateName: String?,
        imageType: Int? = Constants.RES_ID,
        resKey: Int?,
        imageCandidateUri: String?,
        parentCandidate: Cell?,
        isParent: Boolean?,
        sound: String?,
        ignore: Boolean,
        color: String?
    ) {

        realm.beginTransaction()
        val cell = Cell()
        // Ids continue from the highest; for example, a max of 41 gives 42, and an empty table
        // gives 1.
        cell.id = ((realm.where(Cell::class.java).max("id")?.toInt() ?: 0) + 1)
        cell.name = candidateName
        cell.soundUri = sound
        cell.setRecorded(sound != null)
        cell.color = color

        if (imageType != null)
            cell.setImageTypeToSave(imageType)
        if (imageType != null && imageType == Constants.URI) {
            cell.imageUri = imageCandidateUri

        } else if (imageType != null && imageType == Constants.RES_ID && resKey != null) {
            cell.resourceKey = resKey
        }
        // parentCandidate and isParent must be non-null, or these !! checks throw after the
        // transaction has already begun.
        cell.parentId = parentCandidate!!.getId()
        cell.parent = parentCandidate
        var idxStr: String? = null
        if (cell.parent!!.cellList != null && cell.parent!!.cellList.size > 0) {
            // Children are ordered by Cell's own comparison, and the last one supplies the index
            // string.
            val cellLast = cell.parent!!.cellList
                .sorted().last()

            if (cellLast != null) {
                idxStr = cellLast.index
            }
        }

        //next index after the parent's last child, or the list size if there is none
        if (idxStr == null) {
            cell.index = (cell.parent!!.cellList.size.toString())

        } else {
            // For example, a last index of "4" gives "5"; a non-numeric index leaves this cell's
            // index unset.
            if (Cell.isNumeric(idxStr)) {
                val i = Integer.parseInt(idxStr) + 1
                cell.index = i.toString()
            }
        }


        cell.setParent(isParent!!)
        cell.setIgnoreWordAndSound(ignore)


        // The cell is appended to the parent's list, and both objects are written in the same
        // transaction.
        parentCandidate.cellList.add(cell)
        realm.copyToRealmOrUpdate(parentCandidate)
        realm.copyToRealmOrUpdate(cell)
        realm.commitTransaction()
    }


    fun save(
        entryId: Int?,
        candidateName: String?,
        imageType: Int?,
        imageResId: Int?,
        imageCandidateUri: String?,
        pId: Int,
        isParent: Boolean,
        sound: String?,
        ignore: Boolean,
        color: String?
    ) {
        realm.beginTransaction()
        val prevParentCell: Cell
        val isNew: Boolean
        var cell: Cell? = null
        // A non-zero entryId edits that cell; zero creates one with the next free id.
        if (entryId != 0) {
            isNew = false
            cell = getCell(entryId)!!

            //first, delete from old parent, then update
            val prevCell = getCell(entryId)
            prevParentCell = getCell(prevCell!!.parentId)!!
            val prevParentCellList = prevParentCell.cellList
            //find currentyEdited cell in parent's cell list, remove it
            for (i in 0 until prevParentCellList.size) {
                val currPrevParentCell = prevParentCellList[i]
                if (currPrevParentCell != null && currPrevParentCell.id == cell.id) {
                    break
                }
            }
            // Takes the edited cell out of its previous parent's list before it is placed again
            // below.
            prevParentCellList.remove(cell)


        } else {
            isNew = true
            cell = Cell()
            cell.id = (realm.where(Cell::class.java).max("id")?.toInt() ?: 0) + 1
        }
        cell.setParent(isParent)
        cell.name = candidateName
        cell.setIgnoreWordAndSound(ignore)

        if (imageType != null) {
            cell.setImageTypeToSave(imageType)
        }
        if (imageType != null && imageType == Constants.URI) {
            cell.imageUri = imageCandidateUri

        } else if (imageType != null && imageType == Constants.RES_ID && imageResId != null) {
            cell.resourceKey = imageResId
        }
        cell.soundUri = sound
        cell.setRecorded(sound != null)
        //add new cell in new parent object
        cell.parentId = pId
        cell.color = color

        // New cells and the profile picture cell go to the front of the main cell's list whatever
        // pId says; other edits are appended to the pId cell's list.
        if (isNew || cell.id == Constants.CELL_ID_PROFILE_PIC) {
            val mainCell = getCell(Constants.CELL_ID_MAIN)

            if (mainCell != null) {
                val parentCellList = mainCell.cellList
                if (parentCellList != null) {
                    parentCellList.add(0, cell)
                }
            }
        } else {
            val parentCell = getCell(pId)

            if (parentCell != null) {
                val parentCellList = parentCell.cellList
                if (parentCellList != null) {
                    parentCellList.add(cell)
                }
            }

        }

        realm.copyToRealmOrUpdate(cell)

        realm.commitTransaction()
    }


    fun delete(cellId: Int) {
        // Deletes every Cell with this id inside a single transaction.
        val results = realm.where<Cell>(Cell::class.java).equalTo("id", cellId).findAll()
        realm.executeTransaction { results.deleteAllFromRealm() }
    }

    fun deleteAll() {
        // After this the table is empty, so the next saved Cell takes id 1.
        realm.beginTransaction()
        val results = realm.where(Cell::class.java).findAll()
        results.deleteAllFromRealm()
        realm.commitTransaction()
    }
}
