// Stand-in for Realm Java (io.realm), see Realm.java.
package io.realm;

public interface RealmModel {
}
