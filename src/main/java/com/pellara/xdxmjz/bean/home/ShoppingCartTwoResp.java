/*
 * Holds a second shopping-cart response shape: an Entitis wrapper with a list of Rows and a total,
 * with public fields that also have getters and setters. Its rows keep ten fields, a subset of the
 * rows in ShoppingCartResp without type, level, money and honor, and here bx_time is an int.
 * Entitis is an inner class of the response and Rows an inner class of Entitis, so each needs its
 * enclosing instance to be created.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCartTwoResp extends BaseResp implements Serializable {
	/**
	 * 购物车老师粗略信息
	 */
	private static final long serialVersionUID = 4283080967855000939L;
	
	/**
	 * Null until setEntities is called; getEntities returns this same reference.
	 */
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
		 * Text, not a number; callers parse it and handle null.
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

		@Override
		public String toString() {
			// The rows print through ArrayList.toString, so each row's own toString appears inside
			// the brackets.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * Non-static inner class, so it has to be built as entitis.new Rows().
		 */
		public class Rows {
			public String bx_gsid; // 学生工号
			/**
			 * Primitive, so an unset id reads 0 and cannot be told from a real 0.
			 */
			public int bx_id; // 购物车ID
			public String bx_jzid; // 老师工号
			public String bx_name; // 老师姓名
			public String bx_stars; // 老师评分
			public String bx_course; // 科目
			/**
			 * An int here, unlike the String in ShoppingCartResp, so values copied between the two
			 * must be converted, and an unset value reads 0.
			 */
			public int bx_time; // 排课时间
			public String bx_school; // 毕业学校
			public String bx_head; // 老师头像
			public String bx_grade; // 年级
			public int getBx_id() {
				return bx_id;
			}
			public void setBx_id(int bx_id) {
				this.bx_id = bx_id;
			}
			public String getBx_gsid() {
				return bx_gsid;
			}
			public void setBx_gsid(String bx_gsid) {
				this.bx_gsid = bx_gsid;
			}
			public String getBx_jzid() {
				return bx_jzid;
			}
			public void setBx_jzid(String bx_jzid) {
				this.bx_jzid = bx_jzid;
			}
			public String getBx_name() {
				return bx_name;
			}
			public void setBx_name(String bx_name) {
				this.bx_name = bx_name;
			}
			public String getBx_stars() {
				return bx_stars;
			}
			public void setBx_stars(String bx_stars) {
				this.bx_stars = bx_stars;
			}
			public String getBx_course() {
				return bx_course;
			}
			public void setBx_course(String bx_course) {
				this.bx_course = bx_course;
			}
			public int getBx_time() {
				return bx_time;
			}
			public void setBx_time(int bx_time) {
				this.bx_time = bx_time;
			}
			public String getBx_school() {
				return bx_school;
			}
			public void setBx_school(String bx_school) {
				this.bx_school = bx_school;
			}
			public String getBx_head() {
				return bx_head;
			}
			public void setBx_head(String bx_head) {
				this.bx_head = bx_head;
			}
			public String getBx_grade() {
				return bx_grade;
			}
			public void setBx_grade(String bx_grade) {
				this.bx_grade = bx_grade;
			}
			@Override
			public String toString() {
				// Puts bx_id ahead of bx_gsid; the other fields follow declaration order.
				return "Rows [bx_id=" + bx_id + ", bx_gsid=" + bx_gsid + ", bx_jzid=" + bx_jzid + ", bx_name="
						+ bx_name + ", bx_stars=" + bx_stars + ", bx_course=" + bx_course + ", bx_time=" + bx_time
						+ ", bx_school=" + bx_school + ", bx_head=" + bx_head + ", bx_grade=" + bx_grade + "]";
			}
			
		}
	}
}
