/*
 * Plain data holder for one label record: the creator's name, numeric id and head-image string,
 * plus impression, company, position name, an authentication int and ufiId, each with a getter and
 * setter and no validation. Int fields default to 0 and strings to null until set, so a reader
 * cannot tell an unset id from a real zero.
 */
package com.elrevio.coin.circlev4.entity;

public class LabelOtherEntity {
    private String createUserName;

    private int createUser;

    private String createUserHead;

    private String impression;

    private String company;

    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning and stores
     * whatever is set.
     */
    private int isAuthentication;

    private String positionName;
     
    private int ufiId;
    
    

    public int getUfiId() {
		return ufiId;
	}

	public void setUfiId(int ufiId) {
		this.ufiId = ufiId;
	}

	public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserHead() {
        return createUserHead;
    }

    public void setCreateUserHead(String createUserHead) {
        this.createUserHead = createUserHead;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
