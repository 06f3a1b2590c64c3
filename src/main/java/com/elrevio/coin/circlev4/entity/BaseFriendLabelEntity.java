package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;
import java.util.List;

/**
 * Reply of the friend-label lists (UserInfo/selectImpressionList and the people behind one label):
 * result holds the page; total is the number of people who gave the label.
 */
public class BaseFriendLabelEntity extends BaseEntity {
    private LabelPage result;
    /**
     * This total counts the people who gave a label, while LabelPage.total counts labels across
     * all pages. The two are not interchangeable.
     */
    private int total;

    public LabelPage getResult() {
        return result;
    }

    public void setResult(LabelPage result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One page of labels: records, and total, the number of labels in all pages.
     */
    public static class LabelPage {
        private List<FriendLabelEntity> records;
        private int total;

        public List<FriendLabelEntity> getRecords() {
            return records;
        }

        public void setRecords(List<FriendLabelEntity> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
