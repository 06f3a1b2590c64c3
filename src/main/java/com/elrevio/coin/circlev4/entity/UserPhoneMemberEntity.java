/*
 * Response holder whose result is an inner UserMember with public fields; company and uid start as
 * empty strings.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class UserPhoneMemberEntity extends BaseEntity {

    public UserMember result;

    public class UserMember {
        public String head;
        public String id;
        public String company = "";
        public String realName;
        public String profession;
        public String uid = "";

    }
}
