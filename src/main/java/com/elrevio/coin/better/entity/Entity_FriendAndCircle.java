package com.elrevio.coin.better.entity;

/**
 * A friend or a circle to share to; type 2 is a circle (group chat groupId).
 */
public class Entity_FriendAndCircle {
    private int id;
    private int type;
    private String name;
    private String logo;
    /**
     * groupId only means something when type is 2, a circle.
     */
    private String groupId;
    /**
     * Local selection state only. It is false until setCheck is called and never comes from the
     * server.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
