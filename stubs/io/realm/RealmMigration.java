// Stand-in for Realm's RealmMigration: handed to RealmConfiguration; the store's file is always written by the
// current classes, so it never holds an older schema and the store never calls it.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
