// Stand-in for Realm's RealmResults: the objects a query found in the store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<? extends E> objects) {
        super(objects);
        this.realm = realm;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    RealmResults<E> sort(String fieldName) {
        RealmResults<E> sorted = new RealmResults<>(realm, this);
        sorted.sort(Comparator.comparing(e -> (Comparable) Realm.fieldValue(e, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder())));
        return sorted;
    }

    /** Deletes these objects from the store and from every stored list and link that holds them. */
    public boolean deleteAllFromRealm() {
        realm.delete(this);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
