/*
 * Holds the home-page message response: an Entitis wrapper with a total and a list of Rows, where
 * each row carries a single message string. Rows is an inner class of Entitis, and Entitis an
 * inner class of the response, so each needs its enclosing instance to be created.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ShouYeNewsResp extends BaseResp implements Serializable {
	/**
	 * 首页的消息类
	 */
	private static final long serialVersionUID = -1128070940942083568L;

	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		public ArrayList<Rows> rows;
		/**
		 * Text rather than a number; parse it before use and allow for null.
		 */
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


		/**
		 * Entitis has no toString of its own, so printing it gives the default Object form.
		 */
		public class Rows{
			public String msge;
			
			
			public String getMsge() {
				return msge;
			}


			public void setMsge(String msge) {
				this.msge = msge;
			}


			@Override
			public String toString() {
				// An unset message prints as null.
				return "Rows [msge=" + msge + "]";
			}
			
		}
	}
}
