package com.elrevio.coin.blockchainV5.entity;

import com.elrevio.coin.better.entity.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of circle/selectPurchaseList_v1_0 (circles to join or buy, a page at a time): result is the
 * page's circles, null when the server sends none.
 */
public class ApplyPurchaseEntity extends BaseEntity {
    /**
     * Callers must check for null before iterating.
     */
    private List<ItemApplyPurchaseEntity> result;

    public List<ItemApplyPurchaseEntity> getResult() {
        return result;
    }

    public void setResult(List<ItemApplyPurchaseEntity> result) {
        this.result = result;
    }

    /**
     * One circle of the list: its id (cid), name, logo and introduction, the manager's real name,
     * head and profession, and when it was last updated.
     */
    public static class ItemApplyPurchaseEntity implements Serializable {
        /**
         * The circle's id. It stays 0 when the reply leaves it out.
         */
        private int cid;
        private String circleName;
        private String circleLogo;
        private String introduce;
        private String realName;
        private String profession;
        private String managerHead;
        /**
         * Kept as the text the server sends; nothing here parses it.
         */
        private String updateTime;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCircleLogo() {
            return circleLogo;
        }

        public void setCircleLogo(String circleLogo) {
            this.circleLogo = circleLogo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getManagerHead() {
            return managerHead;
        }

        public void setManagerHead(String managerHead) {
            this.managerHead = managerHead;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
