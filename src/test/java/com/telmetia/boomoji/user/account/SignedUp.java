package com.telmetia.boomoji.user.account;

import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.lang.reflect.Proxy;

/**
 * Test support for back-end tests: signs a new user up through AccountPresenter, as the account
 * page does, and waits until the saved login is theirs.
 */
public final class SignedUp {
    private SignedUp() {
    }

    public static void as(String username, String phone) {
        AccountContract.View view = (AccountContract.View) Proxy.newProxyInstance(AccountContract.View.class.getClassLoader(),
                new Class<?>[]{AccountContract.View.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername(username);
        bean.setPassword(username + "pw1");
        bean.setPhone(phone);
        bean.setMcc("86");
        new AccountPresenter(view).signUp(bean);
        Idle.until(() -> username.equals(PreferenceManager.getInstance().getRegisterUsername()));
    }
}
