/*
 * Holds a response with an entities payload made of a text total and a list of rows, each with
 * seven String values including plan and summary. The outer class declares Serializable, while the
 * inner Entitis and Rows classes do not. Rows is an inner class of Entitis, and Entitis an inner
 * class of this response, so each needs its enclosing instance to be created.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * vip解决的内容的数据
 */
public class XueXiThreeResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 4888129321656079808L;

	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Inner, non-static class, so outside code builds it as resp.new Entitis().
	 */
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

		@Override
		public String toString() {
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {

			/**
			 * Seven public Strings with matching getters and setters; unset values stay null, and
			 * nothing here joins plan and summary to the num_ fields.
			 */
			public String num_sdname, num_head, num_jihua,
					num_course, num_id, plan, summary;

			public String getNum_id() {
				return num_id;
			}

			public void setNum_id(String num_id) {
				this.num_id = num_id;
			}

			public String getNum_sdname() {
				return num_sdname;
			}

			public void setNum_sdname(String num_sdname) {
				this.num_sdname = num_sdname;
			}

			public String getNum_head() {
				return num_head;
			}

			public void setNum_head(String num_head) {
				this.num_head = num_head;
			}

			public String getNum_jihua() {
				return num_jihua;
			}

			public void setNum_jihua(String num_jihua) {
				this.num_jihua = num_jihua;
			}

			public String getNum_course() {
				return num_course;
			}

			public void setNum_course(String num_course) {
				this.num_course = num_course;
			}

			public String getPlan() {
				return plan;
			}

			public void setPlan(String plan) {
				this.plan = plan;
			}

			public String getSummary() {
				return summary;
			}

			public void setSummary(String summary) {
				this.summary = summary;
			}

			@Override
			public String toString() {
				// Puts num_id first and ends with plan and summary; with only plan set to "P", the
				// output ends ", plan=P, summary=null]".
				return "Rows [num_id=" + num_id + ", num_sdname=" + num_sdname
						+ ", num_head=" + num_head + ", num_jihua="
						+ num_jihua + ", num_course=" + num_course + ", plan="
						+ plan + ", summary=" + summary + "]";
			}

		}
	}
}
