/*
 * Maps the wallet-ledger reply: entities wraps a list of movement rows and a textual total. Each
 * row holds the type, amount, order number and date, all as text, and exposes getters only, so
 * callers read the parsed rows but cannot change them.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wallet ledger (jzmingxi.do): one row per movement (购课/充值/退款/提现).
 */
public class WalletDetailsResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 5581407794407684823L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

        public class Rows {
            public String mark;   // 类型
            public String amount;   // 金额
            public String order_id;   // 订单号
            /**
             * The field name must match the JSON key letter for letter; renamed to order_date, it
             * would stay null after parsing.
             */
            public String oder_date;   // 日期 (key spelled oder_date)

            public String getMark() {
                return mark;
            }

            public String getAmount() {
                return amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOder_date() {
                return oder_date;
            }

        }
    }
}
