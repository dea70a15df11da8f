// Stand-in for Realm's RealmObject: the base class of the classes the in-memory store (io.realm.Realm) keeps.
package io.realm;

public abstract class RealmObject {
}
