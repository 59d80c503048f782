/*
 * Holds the home-page course response: an Entitis wrapper with a list of Rows, where each row
 * describes one course category with an id, name, level and image, all as text. Rows is an inner
 * class of Entitis, and Entitis an inner class of the response, so each must be created through
 * its enclosing instance.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ShouYeCourseResp extends BaseResp implements Serializable {
	/**
	 * 首页课程类
	 */
	private static final long serialVersionUID = -8830483798381280019L;
	/**
	 * Null until setEntities is called; the getter returns this same reference.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	
	public class Entitis{
		public ArrayList<Rows> rows;
		/**
		 * Unlike rows, it has no getter or setter, so only direct access to the public field
		 * reaches it.
		 */
		public String total;
		
		public ArrayList<Rows> getRows() {
			return rows;
		}

		public void setRows(ArrayList<Rows> rows) {
			this.rows = rows;
		}
		
		/**
		 * Entitis has no toString of its own, so printing the wrapper shows the default Object
		 * form rather than these rows.
		 */
		public class Rows{
			/**
			 * Kept as a String, so compare it with equals and not with ==.
			 */
			public String no; // 类属ID
			public String km_name; // 类属名称
			public String level; // 级别名称
			public String km_head; // 头像，用于展示在界面中


			public String getNo() {
				return no;
			}

			public void setNo(String no) {
				this.no = no;
			}

			public String getKm_name() {
				return km_name;
			}

			public void setKm_name(String km_name) {
				this.km_name = km_name;
			}

			public String getLevel() {
				return level;
			}

			public void setLevel(String level) {
				this.level = level;
			}

			public String getKm_head() {
				return km_head;
			}

			public void setKm_head(String km_head) {
				this.km_head = km_head;
			}

			@Override
			public String toString() {
				// Lists all four fields in declaration order; unset ones print as null.
				return "Rows [no=" + no + ", km_name=" + km_name + ", level=" + level + ", km_head=" + km_head + "]";
			}
			
		}
	}
	
}
