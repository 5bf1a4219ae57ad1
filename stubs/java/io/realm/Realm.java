// Stand-in for Realm Java (io.realm): the served realm-android-library 10.11.1 needs its native
// core (Android-only .so files, not loadable on the JVM) and has no RealmConfiguration.Builder(Context).
// This keeps each Realm's objects per class, writes them as JSON to the configured file on every
// commit, and reads them back when the Realm is first opened in the process. Objects with a
// @PrimaryKey field are replaced by key; a file that cannot be read is dropped when the
// configuration allows it.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Map<File, Realm> OPEN = new HashMap<>();
    private static final Gson GSON = new Gson();
    private final RealmConfiguration config;
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private boolean inTransaction;

    private Realm(RealmConfiguration config) {
        this.config = config;
    }

    /**
     * Keeps one instance per file for the whole process, with no reference count, thread check or
     * close, unlike Realm, whose instances are per thread and counted.
     */
    public static synchronized Realm getInstance(RealmConfiguration config) {
        Realm realm = OPEN.get(config.file);
        if (realm == null) {
            realm = new Realm(config);
            realm.load();
            OPEN.put(config.file, realm);
        }
        return realm;
    }

    /**
     * A second begin without a commit is accepted here, while Realm throws for nested
     * transactions.
     */
    public synchronized void beginTransaction() {
        inTransaction = true;
    }

    public synchronized void commitTransaction() {
        checkTransaction();
        inTransaction = false;
        save();
    }

    public synchronized void cancelTransaction() {
        inTransaction = false;
        tables.clear();
        load();
    }

    public synchronized <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkTransaction();
        E copy = copy(object);
        List<RealmModel> table = table(object.getClass());
        // A class with no @PrimaryKey field gives a null key, so the copy is appended, while Realm
        // throws IllegalArgumentException.
        Object key = primaryKey(copy);
        for (int i = 0; i < table.size(); i++) {
            if (key != null && key.equals(primaryKey(table.get(i)))) {
                table.set(i, copy);
                return manage(copy);
            }
        }
        table.add(copy);
        return manage(copy);
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        // Hands out the stored objects themselves, listed now rather than live; field changes on
        // them are not rejected outside a transaction as Realm rejects them, and they reach the
        // file at the next commit.
        for (RealmModel o : table(clazz)) found.add((E) manage(o));
        return new RealmQuery<>(found);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    synchronized void delete(RealmObject object) {
        checkTransaction();
        table(object.getClass()).remove(object);
        object.realm = null;
    }

    private void checkTransaction() {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    private <E extends RealmModel> E manage(E object) {
        if (object instanceof RealmObject) ((RealmObject) object).realm = this;
        return object;
    }

    private List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> t = tables.get(clazz);
        if (t == null) tables.put(clazz, t = new ArrayList<>());
        return t;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJson(object), object.getClass());
    }

    private static Object primaryKey(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    try {
                        f.setAccessible(true);
                        return f.get(object);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
            root.add(e.getKey().getName(), GSON.toJsonTree(e.getValue()));
        }
        config.file.getParentFile().mkdirs();
        try (Writer w = new FileWriter(config.file)) {
            GSON.toJson(root, w);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + config.file, e);
        }
    }

    private void load() {
        if (!config.file.exists()) return;
        try (Reader r = new FileReader(config.file)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                Class<?> clazz = Class.forName(e.getKey());
                List<RealmModel> t = table(clazz);
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    t.add((RealmModel) GSON.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            tables.clear();
            if (!config.deleteIfMigrationNeeded) throw new IllegalStateException("Cannot read " + config.file, e);
            config.file.delete();
        }
    }
}
