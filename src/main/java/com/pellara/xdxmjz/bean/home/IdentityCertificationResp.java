package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//身份认证图片上传 (sc.do)
public class IdentityCertificationResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 4718250937716522041L;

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

		/**
		 * The backend's row fields are not known, so a row carries none.
		 */
		public class Rows {

		}
	}
}
