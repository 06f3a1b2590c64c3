/*
 * BaseEntity subclass carrying circle detail data: the holder member, a list of administrator
 * members, and two separate CircleEntity slots named circle and result. The two CircleEntity
 * fields are independent, so setting one leaves the other unchanged and a reader must use
 * whichever one was filled.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseCircleDetailEntity extends BaseEntity{
	private CircleMembersEntity groupHolder;
	private List<CircleMembersEntity> groupAdministrator;
    private CircleEntity circle;

	private CircleEntity result;
	public void setGroupHolder(CircleMembersEntity groupHolder) {
		this.groupHolder = groupHolder;
	}

	public void setGroupAdministrator(List<CircleMembersEntity> groupAdministrator) {
		this.groupAdministrator = groupAdministrator;
	}

	public CircleMembersEntity getGroupHolder() {
		return groupHolder;
	}

	public List<CircleMembersEntity> getGroupAdministrator() {
		return groupAdministrator;
	}

	public CircleEntity getCircle() {
        return circle;
    }

    public void setCircle(CircleEntity circle) {
        this.circle = circle;
    }

    public CircleEntity getResult() {
		return result;
	}

	public void setResult(CircleEntity result) {
		this.result = result;
	}
}
