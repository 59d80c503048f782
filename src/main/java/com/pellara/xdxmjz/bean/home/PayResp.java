/*
 * Maps the order answer of the payment call: BaseResp's envelope plus entities, whose rows each
 * hold one signed order string.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Alipay order (payoder.do): orderInfo is the signed order string handed to PayTask.payV2.
 */
public class PayResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 7083885102923041804L;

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
            /**
             * Must reach the payment SDK unchanged, since the string is signed and any edit would
             * break the signature.
             */
            public String orderInfo;   // 订单信息

            public String getOrderInfo() {
                return orderInfo;
            }

        }
    }
}
