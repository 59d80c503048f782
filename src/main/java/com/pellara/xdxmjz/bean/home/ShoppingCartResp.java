/*
 * Holds a shopping-cart response as plain data: an Entitis wrapper with a list of Rows and a
 * total. Each row describes one cart entry and keeps fourteen public fields, each with a getter
 * and setter. Entitis is an inner class of ShoppingCartResp, and Rows is an inner class of
 * Entitis, so building either needs its enclosing instance. Values are stored exactly as given,
 * with no checks.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCartResp extends BaseResp implements Serializable {
	/**
	 *  购物车老师粗略信息
	 */
	private static final long serialVersionUID = -4179970499302472244L;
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

	/**
	 * As a Serializable inner class, it also pulls the enclosing ShoppingCartResp into
	 * serialization through its hidden outer reference.
	 */
	public class Entitis implements Serializable {
		public ArrayList<Rows> rows;
		/**
		 * Text rather than a number; parse it before use and expect null when unset.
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
			// Each row prints through its own toString via ArrayList.toString; a null list prints
			// as null.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * Create it through an Entitis instance, as in entitis.new Rows(), since it is a
		 * non-static inner class.
		 */
		public class Rows implements Serializable {
			public String bx_gsid; // 学生工号
			/**
			 * The only primitive field in the row, so an unset id reads as 0 rather than null, and
			 * 0 cannot be told from a real id of 0.
			 */
			public int bx_id; // 购物车ID
			public String bx_jzid; // 老师工号
			public String bx_name; // 老师姓名
			public String bx_stars; // 老师评分
			public String bx_course; // 学生科目
			/**
			 * A String here, while the same-named field in ShoppingCartTwoResp is an int, so
			 * moving values between the two classes needs a conversion.
			 */
			public String bx_time; // 排课时间
			public String bx_school; // 毕业学校
			public String bx_head; // 老师头像
			public String bx_grade; // 学生年级
			public String type; // 是否可约
			public String bx_level; // 老师级别
			/**
			 * Held as text with no format check; parse it before any arithmetic.
			 */
			public String bx_money; // 价格
			public String honor; // 老师荣誉
			
			public String getBx_gsid() {
				return bx_gsid;
			}

			public void setBx_gsid(String bx_gsid) {
				this.bx_gsid = bx_gsid;
			}

			public int getBx_id() {
				return bx_id;
			}

			public void setBx_id(int bx_id) {
				this.bx_id = bx_id;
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

			public String getBx_time() {
				return bx_time;
			}

			public void setBx_time(String bx_time) {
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

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getBx_level() {
				return bx_level;
			}

			public void setBx_level(String bx_level) {
				this.bx_level = bx_level;
			}

			public String getHonor() {
				return honor;
			}

			public void setHonor(String honor) {
				this.honor = honor;
			}
			
			public String getBx_money() {
				return bx_money;
			}

			public void setBx_money(String bx_money) {
				this.bx_money = bx_money;
			}
			
			@Override
			public String toString() {
				// Puts bx_id first, ahead of bx_gsid, even though bx_gsid is declared first;
				// everything after follows declaration order, and unset Strings print as null.
				return "Rows [bx_id=" + bx_id + ", bx_gsid=" + bx_gsid + ", bx_jzid=" + bx_jzid + ", bx_name="
						+ bx_name + ", bx_stars=" + bx_stars + ", bx_course=" + bx_course + ", bx_time=" + bx_time
						+ ", bx_school=" + bx_school + ", bx_head=" + bx_head + ", bx_grade=" + bx_grade + ", type="
						+ type + ", bx_level=" + bx_level + ", bx_money=" + bx_money + ", honor=" + honor + "]";
			}
			
		}
	}
	
}
