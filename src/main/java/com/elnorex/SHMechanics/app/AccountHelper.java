package com.elnorex.SHMechanics.app;

import com.elnorex.SHMechanics.model.bean.Account;

/**
 * The signed-in account while the process runs; null when nobody is signed in. The presenters
 * store the account in Realm beside it, and App restores it from there at start.
 */
public class AccountHelper {
    private static final AccountHelper INSTANCE = new AccountHelper();
    private Account accountBean;

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    public Account getAccountBean() {
        return accountBean;
    }

    public void setAccountBean(Account accountBean) {
        this.accountBean = accountBean;
    }
}
