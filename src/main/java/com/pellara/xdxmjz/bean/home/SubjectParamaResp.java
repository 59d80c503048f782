/*
 * Holds the filter-parameter reply: entities wraps a list of rows and a textual total, and each
 * row pairs a display name with a label. Only label has a setter, so code holding a row can
 * replace the value it sends back while the shown name stays as parsed.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Filter parameters (parama.do): name shown, label sent back.
 */
public class SubjectParamaResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 6565640547167649506L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        /**
         * The count arrives as text, not a number; callers parse it if they need one.
         */
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

        public class Rows {
            public String name;
            public String label;

            public String getName() {
                return name;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

        }
    }
}
