package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Customer-service conversation (head.do): one row per message. tag "1" = customer service
 * (left bubble), anything else = the parent (right bubble); time = milliseconds since 1970 as text;
 * head = avatar file under /File/coursehead/ ("" for none).
 */
public class ServiceTwoResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 8073436077787560320L;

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
            public String tag;   // 1 客服, 其它 家长
            public String content;   // 消息
            public String time;   // 时间(毫秒)
            public String head;   // 头像

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getHead() {
                return head;
            }

        }
    }
}
