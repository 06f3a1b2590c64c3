/*
 * Pairs a permission name with a flag that says whether a rationale should be shown for it; the
 * flag stays false unless PermissionUtil sets it.
 */
package com.elrevio.coin.commonpart.runrequestpermiss;

public class PermissionInfo_s {

    String name;

    boolean RationalNeed;

    public PermissionInfo_s(String name){
        this.name = name;
    }

    public boolean isRationalNeed() {
        return RationalNeed;
    }

    public void setRationalNeed(boolean rationalNeed) {
        RationalNeed = rationalNeed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
