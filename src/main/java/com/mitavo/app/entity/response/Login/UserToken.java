/*
 * Login answer holding the token, user name, user and lock state. BaseRepository sends getToken in
 * the token header whenever it is not blank, and setUser swaps in a new User.
 */
package com.mitavo.app.entity.response.Login;

/**
 * Login answer: token and user.
 */
public class UserToken {
    private String token;
    private String userName;
    private User user;
    private LockInfo lockInfo;

    public LockInfo getLockInfo() {
        return lockInfo;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
