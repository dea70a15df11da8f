// Stand-in for Realm's RealmMigration: handed to RealmConfiguration; the in-memory store never holds an
// older schema, so it never calls it.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
