/*
 * Holds a refund response as plain data: an Entitis wrapper with a list of Rows and a total, all
 * as public fields that also have getters and setters. Entitis is an inner class of RefundResp,
 * and Rows is an inner class of Entitis, so each row keeps a hidden reference to its Entitis and
 * each Entitis to its response. Creating one by hand therefore needs an enclosing instance, as in
 * response.new Entitis(). No value is checked or converted on the way in or out.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundResp extends BaseResp implements Serializable {
	/**
	 * 退款类
	 */
	private static final long serialVersionUID = -7664118749680146896L;
	/**
	 * Null until setEntities is called; the getter returns this same reference, so changes made
	 * through it show up in this response.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Being an inner class, a serialized Entitis also writes out the RefundResp behind its hidden
	 * outer reference.
	 */
	public class Entitis implements Serializable {
		public ArrayList<Rows> rows;
		/**
		 * Kept as text, so callers that need a number must parse it and be ready for null.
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
			// Rows are printed through ArrayList.toString, which calls each Rows.toString: one row
			// and a total of "1" give Entitis [rows=[Rows [costs=...]], total=1], and a null list
			// prints as null.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows implements Serializable {
			public String costs; // 安排会的时间
			public String od_have; // 工号
			public String count; // 被收藏数量
			/**
			 * Held as text, with no numeric or currency format enforced.
			 */
			public String money; // 退给老板的钱
			public String amount; // 课程定价，课次
			public String thname; // 姓名
			public String txurl; // 头像
			public String od_grade; // 年级
			public String od_course; // 科目
			public String od_sum; // 总基数
			public String tel; // 电话

			public String getCosts() {
				return costs;
			}

			public void setCosts(String costs) {
				this.costs = costs;
			}

			public String getOd_have() {
				return od_have;
			}

			public void setOd_have(String od_have) {
				this.od_have = od_have;
			}

			public String getCount() {
				return count;
			}

			public void setCount(String count) {
				this.count = count;
			}

			public String getMoney() {
				return money;
			}

			public void setMoney(String money) {
				this.money = money;
			}

			public String getAmount() {
				return amount;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public String getThname() {
				return thname;
			}

			public void setThname(String thname) {
				this.thname = thname;
			}

			public String getTxurl() {
				return txurl;
			}

			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}

			public String getOd_grade() {
				return od_grade;
			}

			public void setOd_grade(String od_grade) {
				this.od_grade = od_grade;
			}

			public String getOd_course() {
				return od_course;
			}

			public void setOd_course(String od_course) {
				this.od_course = od_course;
			}

			public String getTel() {
				return tel;
			}

			public void setTel(String tel) {
				this.tel = tel;
			}

			public String getOd_sum() {
				return od_sum;
			}

			public void setOd_sum(String od_sum) {
				this.od_sum = od_sum;
			}

			@Override
			public String toString() {
				// Prints every field in declaration order; an unset field shows as null.
				return "Rows [costs=" + costs + ", od_have=" + od_have + ", count=" + count + ", money=" + money
						+ ", amount=" + amount + ", thname=" + thname + ", txurl=" + txurl + ", od_grade=" + od_grade
						+ ", od_course=" + od_course + ", od_sum=" + od_sum + ", tel=" + tel + "]";
			}

		}
	}
	
}
