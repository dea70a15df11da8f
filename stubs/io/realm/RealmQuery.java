// Stand-in for Realm's RealmQuery: filters stored objects by field value.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final List<E> matches;

    RealmQuery(Realm realm, Collection<? extends E> objects) {
        this.realm = realm;
        this.matches = new ArrayList<>(objects);
    }

    /** Keeps the objects whose field equals the value (Integer, Boolean and String fields). */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        matches.removeIf(e -> !Objects.equals(Realm.fieldValue(e, fieldName), value));
        return this;
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches);
    }

    /** The largest value of a numeric field, or null when nothing matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E e : matches) {
            Number value = (Number) Realm.fieldValue(e, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }
}
