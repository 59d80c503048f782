package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//课程价格 (getmoney.do)
public class PaymentTwoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -2209184631560729315L;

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
