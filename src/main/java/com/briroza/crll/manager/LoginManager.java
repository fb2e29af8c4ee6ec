/*
 * Keeps one boolean login flag in stored preferences under is_login through SPUtils, using the
 * static UserManager.context, which must be set before either method runs. isLogin passes false as
 * the default and casts the result to Boolean.
 */
package com.briroza.crll.manager;

import com.ixvenor.library.utils.SPUtils;

/**
 * 登录状态管理
 */
public class LoginManager {

    private static final String IS_LOGIN = "is_login";
    private static LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setLogin(boolean login) {
        SPUtils.put(UserManager.context, IS_LOGIN, login);
    }

    public boolean isLogin() {
        return (Boolean) SPUtils.get(UserManager.context, IS_LOGIN, false);
    }
}
