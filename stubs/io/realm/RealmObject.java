// Stand-in for Realm's RealmObject: the base class of the classes the store (io.realm.Realm) keeps.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
