package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * Response wrapper of user/getMyIntegral: the result holds the integral records of one page.
 */
public class BaseAccountComeEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Either result or its list stays null when the reply omits it, so both need checking before a
     * page is read.
     */
    public static class ResultBean {
        private List<RecordDetailEntity> dreamIntegrationDetailVos;

        public List<RecordDetailEntity> getDreamIntegrationDetailVos() {
            return dreamIntegrationDetailVos;
        }
    }
}
