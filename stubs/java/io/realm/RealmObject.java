// Stand-in for Realm Java (io.realm), see Realm.java: a stored object, which knows the Realm that
// holds it while it is managed.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    public final boolean isManaged() {
        return realm != null;
    }

    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("Object is not managed by Realm");
        realm.delete(this);
    }
}
