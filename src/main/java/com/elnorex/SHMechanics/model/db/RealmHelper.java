/*
 * Stores the signed-in account in a named local Realm database through one Realm instance that the
 * constructor opens and every method shares, and a Realm instance is bound to the thread that
 * opened it. Saving inserts or overwrites, clearing deletes the first stored account, and reading
 * returns a detached copy.
 */
package com.elnorex.SHMechanics.model.db;

import android.content.Context;

import com.elnorex.SHMechanics.model.bean.Account;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmHelper {
    private static final String DB_NAME = "SHMechanics.realm";
    private Realm mRealm;
    private Context context;

    public RealmHelper(Context mContext) {
        this.context = mContext;
        // A schema change deletes the whole database file instead of migrating it.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder(mContext)
                .deleteRealmIfMigrationNeeded() //数据库版本变化时直接删除所有数据
                .name(DB_NAME)
                .build());
    }

    /**
     * 保存AccountBean
     */
    public void saveAccountBean(final Account accountBean) {
        mRealm.beginTransaction();
        //转存一份拷贝，已经存在则更新
        mRealm.copyToRealmOrUpdate(accountBean);
        mRealm.commitTransaction();
    }

    /**
     * 清空AccountToken
     */
    public void emptyAccountToken() {
        mRealm.beginTransaction();
        Account accountBean = mRealm.where(Account.class).findFirst();
        if (accountBean != null) {
            accountBean.deleteFromRealm();
        }
        mRealm.commitTransaction();

    }

    public synchronized Account getCurrentAccount() {
        Account accountBean = mRealm.where(Account.class).findFirst();
        // copyFromRealm returns an unmanaged copy, so the result stays readable after the Realm
        // closes.
        return accountBean == null ? null : mRealm.copyFromRealm(accountBean);
    }
}
