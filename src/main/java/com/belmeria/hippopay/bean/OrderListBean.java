/*
 * Models an order query reply: the page count, one page of order items, and four money sums over
 * the whole query. Amounts stay strings, so screens can show them without parsing numbers.
 */
package com.belmeria.hippopay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders (infos is null when the page is empty) and the sums over the whole query.
 */
public class OrderListBean {

    /**
     * Total number of pages the query spans. It is an int, so if it is never set it stays 0.
     */
    private int totalpages;
    private List<InfosBean> infos;
    //总金额
    private String price_zje;
    //实付金额
    private String price_sfje;
    //手续费
    private String price_sxf;
    //低值金额
    private String price_dzje;

    public int getTotalpages() {
        return totalpages;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public String getPrice_zje() {
        return price_zje;
    }

    public String getPrice_sfje() {
        return price_sfje;
    }

    public String getPrice_sxf() {
        return price_sxf;
    }

    public String getPrice_dzje() {
        return price_dzje;
    }

    /**
     * One order row. It is Serializable so that a whole item can be put into an Intent or a
     * Bundle.
     */
    public static class InfosBean implements Serializable {
        private String order_sn;
        private String order_price;
        private String order_time;
        //支付方式
        private String order_type;
        //0 支付失败 1 交易成功 2 退款
        private String is_pay;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getIs_pay() {
            return is_pay;
        }
    }
}
