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

    public void setEntities(Entitis entities) {
        this.entities = entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public void setRows(ArrayList<Rows> rows) {
            this.rows = rows;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public class Rows {
            public String appid;
            public String partnerId;
            public String prepayId;
            public String packages;
            public String nonceStr;
            public String timeStamp;
            public String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public void setPrepayId(String prepayId) {
                this.prepayId = prepayId;
            }

            public String getPackages() {
                return packages;
            }

            public void setPackages(String packages) {
                this.packages = packages;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            @Override
            public String toString() {
                return "Rows [appid=" + appid + ", partnerId=" + partnerId + ", prepayId=" + prepayId + ", packages=" + packages + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + ", sign=" + sign + "]";
            }
        }
    }
}
