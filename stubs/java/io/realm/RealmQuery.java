// Stand-in for Realm Java (io.realm), see Realm.java: a query over one stored class.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public long count() {
        return objects.size();
    }
}
