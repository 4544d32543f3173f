/*
 * Serializable holder of the account found while recovering a password: user and member ids plus
 * two int fields, realNameAuthed and bankCardBinded. The fields are read only through getters,
 * since there are no setters.
 */
package com.mitavo.app.entity.response.getback;

import java.io.Serializable;

/**
 * The user found when getting back the password.
 */
public class VCodeUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userId;
    private long memberId;
    private int realNameAuthed;
    private int bankCardBinded;

    public int getBankCardBinded() {
        return bankCardBinded;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getRealNameAuthed() {
        return realNameAuthed;
    }

    public long getUserId() {
        return userId;
    }
}
