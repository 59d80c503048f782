/*
 * Maps the WeChat pay order answer: BaseResp's envelope plus entities, whose rows hold the fields
 * a payment request needs, all as strings.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * WeChat pay order (wechatpay.do): the fields PayActivity copies into PayReq.
 */
public class PayWxResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 3501630693605827405L;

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
            public String appid;
            public String partnerId;
            public String prepayId;
            /**
             * Named packages because package is a reserved word in Java and cannot be a field
             * name.
             */
            public String packages;
            public String nonceStr;
            /**
             * Kept as the string the server sent, so no conversion can alter the signed value.
             */
            public String timeStamp;
            /**
             * The signature covers the other fields, so none of them may be changed between this
             * answer and the request.
             */
            public String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackages() {
                return packages;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }

        }
    }
}
