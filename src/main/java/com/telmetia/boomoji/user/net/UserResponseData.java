/*
 * Carries one flag telling whether an account exists, false until set.
 */
package com.telmetia.boomoji.user.net;

public class UserResponseData {
    private boolean hasAccount;

    public boolean isHasAccount() {
        return hasAccount;
    }

    public void setHasAccount(boolean hasAccount) {
        this.hasAccount = hasAccount;
    }
}
