// Stand-in for Realm's RealmList: a mutable list of stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    /** The elements ascending by the named field (nulls first; strings in text order). */
    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<>(Realm.getDefaultInstance(), this).sort(fieldName);
    }
}
