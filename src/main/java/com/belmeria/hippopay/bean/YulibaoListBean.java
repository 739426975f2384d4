/*
 * Withdrawal history reply: a list of records, each holding an amount and a time. When there are
 * no records, infos is null rather than empty, so callers must check it before use.
 */
package com.belmeria.hippopay.bean;

import java.util.List;

/**
 * 余粒宝提现记录, 没有记录时 infos 为 null
 */
public class YulibaoListBean {

    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public static class InfosBean {
        //提现金额
        private String price;
        //提现时间
        private String time;

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }
    }
}
