package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//授课区域 (shoukequ.do)
public class TeachingAreaResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -8345017726615093387L;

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
