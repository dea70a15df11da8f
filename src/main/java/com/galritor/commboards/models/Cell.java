/*
 * Stores one board cell as a Realm object, with a name, image and sound URIs, a colour string, a
 * text index and several flags. Cells link into a tree through a parent reference and a list of
 * child cells. compareTo orders cells by index, and isNumeric decides which indexes compare as
 * numbers. The selected flag is marked @Ignore, so Realm does not persist it.
 */
package com.galritor.commboards.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@SuppressWarnings("deprecation")
@RealmClass
public class Cell extends RealmObject implements Comparable<Cell> {
    /**
     * Realm treats id as the primary key, and no code here assigns it, so callers must call setId.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String imageUri;
    private boolean recorded;
    private String soundUri;
    /**
     * The index is held as text; compareTo reads it as a number only when isNumeric accepts it.
     */
    private String index;

    private int resourceKey;
    private String color;

    /**
     * parent and cellList form the tree links; no method here keeps them consistent with each
     * other.
     */
    private Cell parent;
    private RealmList<Cell> cellList;

    @Ignore
    private boolean selected;
    /**
     * parentId is stored apart from the parent reference, and nothing in this class keeps the two
     * in step.
     */
    private int parentId;

    public boolean isIgnoreWordAndSound() {
        return ignoreWordAndSound;
    }

    public void setIgnoreWordAndSound(boolean ignoreWordAndSound) {
        this.ignoreWordAndSound = ignoreWordAndSound;
    }

    private boolean ignoreWordAndSound;

    public boolean isParent() {
        return isParent;
    }

    /**
     * This overload sets the isParent flag; setParent(Cell) sets the link, and the argument type
     * picks which runs.
     */
    public void setParent(boolean parent) {
        isParent = parent;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    private boolean isParent;


    private int imageType;

    /**
     * Realm needs a public no-argument constructor; this one leaves cellList null.
     */
    public Cell() {

    }

    public void setName(String name) {
        this.name = name;
    }


    public int getResourceKey() {
        return resourceKey;
    }

    public Cell getParent() {
        return parent;
    }


    /**
     * Creates an empty child list, so getCellList on a new cell returns a list rather than null.
     */
    public Cell(String name) {
        this.name = name;
        this.cellList = new RealmList<>();
    }

    public RealmList<Cell> getCellList() {
        return this.cellList;
    }


    public void setCellList(RealmList<Cell> cellList) {
        this.cellList = cellList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setParent(Cell parent) {
        this.parent = parent;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResourceKey(int resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    /**
     * Reads and writes the imageType field.
     */
    public int getImageTypeToSave() {
        return imageType;
    }

    public void setImageTypeToSave(int imageType) {
        this.imageType = imageType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    //consider that null values show that this object is the newest
    @Override
    public int compareTo(Cell anotherCell) {
        // A null or non-numeric index sorts ahead of every numeric one, and two such cells are
        // equal. Numeric indexes compare as numbers: "10" against "9" is positive, unlike text order.
        boolean numeric = index != null && isNumeric(index), otherNumeric = anotherCell.getIndex() != null && isNumeric(anotherCell.getIndex());
        // For example, "abc" against "4" gives Boolean.compare(false, true) = -1, placing the
        // non-numeric cell first.
        return numeric && otherNumeric ?
                Integer.valueOf(index).compareTo(Integer.valueOf(anotherCell.getIndex()))
                : Boolean.compare(numeric, otherNumeric);
    }

    //static utility method
    public static boolean isNumeric(String str)  {
        // The caller checks for null first, because Double.parseDouble(null) throws
        // NullPointerException rather than NumberFormatException.
        try  {
            // The parsed value is discarded; only whether parsing throws matters.
            double d = Double.parseDouble(str);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
