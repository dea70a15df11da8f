// Stand-in for Realm's RealmSchema: the stored classes, looked up by simple name.
package io.realm;

public class RealmSchema {
    private final Realm realm;

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    /** The schema of the stored class with this simple name, or null when the store has none. */
    public RealmObjectSchema get(String className) {
        for (Class<?> type : realm.tables.keySet()) {
            if (type.getSimpleName().equals(className)) {
                return new RealmObjectSchema(type);
            }
        }
        return null;
    }
}
