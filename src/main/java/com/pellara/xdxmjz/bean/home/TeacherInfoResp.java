/*
 * Holds a teacher-list response made of the inherited BaseResp part plus an entities payload,
 * which in turn holds a list of Rows records and a total kept as text. Each Rows value is a public
 * String field with a matching getter and setter, so direct field access and bean-style access
 * reach the same value. Entitis and Rows are inner, non-static classes, so a Rows can only be
 * created through an Entitis instance, and an Entitis only through a TeacherInfoResp instance.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//自定义教师信息数据	
public class TeacherInfoResp extends  BaseResp  implements Serializable{


	/**
	 * Fixed serialization version id; Java compares it on deserialization and rejects data written
	 * with a different value, so changing it makes previously stored instances unreadable.
	 */
	private static final long serialVersionUID = 6638681590725119358L;
	
	/**
	 * Stays null until setEntities is called, and getEntities does no null check, so callers must
	 * handle a missing payload.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	
	/**
	 * Not static, so building one outside this class needs an outer instance, as in resp.new
	 * Entitis().
	 */
	public class Entitis{
		/**
		 * The list is public and also reachable through getRows, which returns this same list
		 * rather than a copy, so edits to the returned list change this object.
		 */
		public ArrayList<Rows> rows;
		/**
		 * The total is kept as text, so any count must be parsed by the caller, and nothing here
		 * checks it against rows.size().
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
			// Relies on ArrayList.toString, which calls each Rows.toString; with one row and total
			// "1" the result reads "Entitis [rows=[Rows [...]], total=1]", and a null list prints
			// as rows=null.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}
		/**
		 * Inner to Entitis, so outside code creates one as entities.new Rows().
		 */
		public class Rows{
			
			/**
			 * Twenty-two public String fields; any field never set stays null, and every value is
			 * stored as text with no parsing or checking.
			 */
			public String fc_mark, 	fc_name, 	jiaoshi, 	qu_name, 	school, 	thname, 	txurl, 	shenfen,rxdate,
			new_money, 	thg_all, 	type, 	new_level,new_course,new_grade,remark,
			jieshao,thid,people,num_speed,xueli,sex;

			
			public String getNew_course() {
				return new_course;
			}

			public void setNew_course(String new_course) {
				this.new_course = new_course;
			}

			public String getSex() {
				return sex;
			}

			public void setSex(String sex) {
				this.sex = sex;
			}

			public String getNew_grade() {
				return new_grade;
			}

			public void setNew_grade(String new_grade) {
				this.new_grade = new_grade;
			}

			

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getJieshao() {
				return jieshao;
			}

			public void setJieshao(String jieshao) {
				this.jieshao = jieshao;
			}

			public String getThid() {
				return thid;
			}

			public void setThid(String thid) {
				this.thid = thid;
			}

			public String getPeople() {
				return people;
			}

			public void setPeople(String people) {
				this.people = people;
			}

			public String getFc_mark() {
				return fc_mark;
			}

			public void setFc_mark(String fc_mark) {
				this.fc_mark = fc_mark;
			}

			public String getRxdate() {
				return rxdate;
			}

			public void setRxdate(String rxdate) {
				this.rxdate = rxdate;
			}

			public String getNum_speed() {
				return num_speed;
			}

			public void setNum_speed(String num_speed) {
				this.num_speed = num_speed;
			}

			public String getXueli() {
				return xueli;
			}

			public void setXueli(String xueli) {
				this.xueli = xueli;
			}

			public String getFc_name() {
				return fc_name;
			}
			public void setFc_name(String fc_name) {
				this.fc_name = fc_name;
			}
			public String getJiaoshi() {
				return jiaoshi;
			}
			public void setJiaoshi(String jiaoshi) {
				this.jiaoshi = jiaoshi;
			}
			public String getQu_name() {
				return qu_name;
			}
			public void setQu_name(String qu_name) {
				this.qu_name = qu_name;
			}
			public String getSchool() {
				return school;
			}
			public void setSchool(String school) {
				this.school = school;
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
			public String getShenfen() {
				return shenfen;
			}
			public void setShenfen(String shenfen) {
				this.shenfen = shenfen;
			}
			public String getNew_money() {
				return new_money;
			}
			public void setNew_money(String new_money) {
				this.new_money = new_money;
			}
			
			public String getThg_all() {
				return thg_all;
			}
			public void setThg_all(String thg_all) {
				this.thg_all = thg_all;
			}
			public String getType() {
				return type;
			}
			public void setType(String type) {
				this.type = type;
			}
			public String getNew_level() {
				return new_level;
			}
			public void setNew_level(String new_level) {
				this.new_level = new_level;
			}
			@Override
			public String toString() {
				// Covers all twenty-two fields but in a different order from their declaration,
				// starting with new_course; unset fields appear as the word null.
				return "Rows [new_course=" + new_course + ", sex=" + sex
						+ ", new_grade=" + new_grade + ", remark=" + remark
						+ ", jieshao=" + jieshao + ", thid=" + thid
						+ ", people=" + people + ", fc_mark=" + fc_mark
						+ ", rxdate=" + rxdate + ", num_speed=" + num_speed
						+ ", xueli=" + xueli + ", fc_name=" + fc_name
						+ ", jiaoshi=" + jiaoshi + ", qu_name=" + qu_name
						+ ", school=" + school + ", thname=" + thname
						+ ", txurl=" + txurl + ", shenfen=" + shenfen
						+ ", new_money=" + new_money + ", thg_all=" + thg_all
						+ ", type=" + type + ", new_level=" + new_level + "]";
			}
			
		}
	}

}
