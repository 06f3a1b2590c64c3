package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * Response wrapper of the detail filters: the kinds of income, expense and frozen entries, each
 * a name with its value.
 */
public class BasePopEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Any of the three lists stays null when its kind is missing from the reply.
     */
    public static class ResultBean {
        private List<ItemBean> incomeList;
        private List<ItemBean> expendList;
        private List<ItemBean> frozenList;

        public List<ItemBean> getIncomeList() {
            return incomeList;
        }

        public List<ItemBean> getExpendList() {
            return expendList;
        }

        public List<ItemBean> getFrozenList() {
            return frozenList;
        }
    }

    public static class ItemBean {
        /**
         * value is an int, so an entry without one reads as 0.
         */
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
