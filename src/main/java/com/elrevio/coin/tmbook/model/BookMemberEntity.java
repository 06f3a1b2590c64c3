package com.elrevio.coin.tmbook.model;

/**
 * A member of a book's team: who made it and in which role.
 */
public class BookMemberEntity {

    /**
     * Getters only, so name, head and roleText keep the values they were filled with.
     */
    private String name;
    private String head;
    private String roleText;

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getRoleText() {
        return roleText;
    }
}
