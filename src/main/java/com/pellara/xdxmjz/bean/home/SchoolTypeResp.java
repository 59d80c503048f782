/*
 * Maps the course system image answer of a school category: BaseResp's envelope plus entities,
 * with rows of image name and size and no total.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Course system image of one school category (getSystem.do); width and height as integer strings.
 */
public class SchoolTypeResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 3006864148975558301L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public class Rows {
            public String course_system_img;
            /**
             * Text, not numbers, so scaling to a view width takes parsing both; for example, width
             * "750" and height "1500" give 600 high at 300 wide.
             */
            public String width;
            public String height;

            public String getCourse_system_img() {
                return course_system_img;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

        }
    }
}
