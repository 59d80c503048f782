/*
 * Holds the home-page banner response: an Entitis wrapper with a list of Rows, where each row
 * holds a banner's type, url and name as text. Rows is an inner class of Entitis, and Entitis an
 * inner class of the response, so building one needs its enclosing instance.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ShouYeBannerResp extends BaseResp implements Serializable {
	/**
	 * 首页轮播图类
	 */
	private static final long serialVersionUID = 2174141381513558834L;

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
		 * Has no getter or setter, unlike rows, so it can only be read or written through the
		 * public field.
		 */
		public String total;

		public ArrayList<Rows> getRows() {
			return rows;
		}

		public void setRows(ArrayList<Rows> rows) {
			// Stores the given list itself, with no copy, so later changes to that list show up
			// here.
			this.rows = rows;
		}

		/**
		 * Entitis has no toString of its own, so only the rows print their fields; the wrapper
		 * prints in the default Object form.
		 */
		public class Rows {
			public String bner_type; // 标签ID
			public String bner_url; // 轮播图的url
			public String bner_name; // 标签名称

			public String getBner_type() {
				return bner_type;
			}

			public void setBner_type(String bner_type) {
				this.bner_type = bner_type;
			}

			public String getBner_url() {
				return bner_url;
			}

			public void setBner_url(String bner_url) {
				this.bner_url = bner_url;
			}

			public String getBner_name() {
				return bner_name;
			}

			public void setBner_name(String bner_name) {
				this.bner_name = bner_name;
			}

			@Override
			public String toString() {
				// Prints the three fields in declaration order; unset ones show as null.
				return "Rows [bner_type=" + bner_type + ", bner_url=" + bner_url + ", bner_name=" + bner_name + "]";
			}
			
		}
	}
}
