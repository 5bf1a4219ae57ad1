// Stand-in for Realm Java (io.realm), see Realm.java: where a Realm is kept.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final boolean deleteIfMigrationNeeded;

    private RealmConfiguration(Builder b) {
        // Adds .json to the name, so getRealmFileName gives default.realm.json where Realm gives
        // default.realm.
        file = new File(b.dir, b.name + ".json");
        deleteIfMigrationNeeded = b.deleteIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return file.getName();
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";
        private boolean deleteIfMigrationNeeded;

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
