/*
 * Holds a response made of several lists of text records, a string array and a total, all reached
 * through one entities object on top of what BaseResp supplies. Every record field is a public
 * String with a matching getter and setter, so field access and accessor access see the same
 * value. Entitis and each record class are non-static inner classes, so code that builds them
 * directly needs an enclosing instance, as in resp.new Entitis() and then entities.new Banner().
 * Nothing here checks, converts or copies data: lists and the array are stored and handed back by
 * reference.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ShouYeResp extends BaseResp implements Serializable {


	/**
	 * Fixed serialization id: if it changes, streams written with the old value fail to read back
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 8559147388269376851L;
	
	/**
	 * Stays null until setEntities runs, and getEntities hands back that same object, so callers
	 * must null-check before reaching any list.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	/**
	 * Each list field is null until assigned; an empty list and a missing list are different
	 * states that callers must tell apart.
	 */
	public  class Entitis{
		public ArrayList<Act> act;
		public ArrayList<Banner> banner;
		public ArrayList<Coursehead> coursehead;
		public ArrayList<Dizhi> dizhi;
		public ArrayList<Xiaoxi> xiaoxi;
		/**
		 * A plain array, unlike the other collections; the getter returns the same array, so
		 * writing one of its elements changes this object.
		 */
		public String[] article;
		public ArrayList<Rows> rows;
		/**
		 * Kept as text such as "25"; a caller needing a count must parse it, and parsing fails on
		 * null or non-numeric text.
		 */
		public String total;
		public String[] getArticle() {
			return article;
		}
		public void setArticle(String[] article) {
			this.article = article;
		}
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
		public ArrayList<Coursehead> getCoursehead() {
			return coursehead;
		}
		public void setCoursehead(ArrayList<Coursehead> coursehead) {
			this.coursehead = coursehead;
		}
		public ArrayList<Banner> getBanner() {
			return banner;
		}
		public void setBanner(ArrayList<Banner> banner) {
			this.banner = banner;
		}
		public ArrayList<Dizhi> getDizhi() {
			return dizhi;
		}
		public void setDizhi(ArrayList<Dizhi> dizhi) {
			this.dizhi = dizhi;
		}
		public ArrayList<Xiaoxi> getXiaoxi() {
			return xiaoxi;
		}
		public void setXiaoxi(ArrayList<Xiaoxi> xiaoxi) {
			this.xiaoxi = xiaoxi;
		}
		public ArrayList<Act> getAct() {
			return act;
		}
		public void setAct(ArrayList<Act> act) {
			this.act = act;
		}
		
		/**
		 * Two-field record; toString gives e.g. Act [main=a, second=b], and an unset field prints
		 * as null.
		 */
		public class Act{
			public String main;
			public String second;
			public String getMain() {
				return main;
			}
			public void setMain(String main) {
				this.main = main;
			}
			public String getSecond() {
				return second;
			}
			public void setSecond(String second) {
				this.second = second;
			}
			@Override
			public String toString() {
				return "Act [main=" + main + ", second=" + second + "]";
			}
			
		}
		
		/**
		 * Three text fields, printed by toString in declaration order.
		 */
		public class Banner{
			public String bner_url;
			public String bner_name;
			public String bner_type;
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
			public String getBner_type() {
				return bner_type;
			}
			public void setBner_type(String bner_type) {
				this.bner_type = bner_type;
			}
			@Override
			public String toString() {
				return "Banner [bner_url=" + bner_url + ", bner_name="
						+ bner_name + ", bner_type=" + bner_type + "]";
			}
			
		}
		
		/**
		 * Three text fields; level is held as text, so comparing levels means parsing them first.
		 */
		public class Coursehead{
			public String km_head;
			public String km_name;
			public String level;
			public String getKm_head() {
				return km_head;
			}
			public void setKm_head(String km_head) {
				this.km_head = km_head;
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
			@Override
			public String toString() {
				return "Coursehead [km_head=" + km_head + ", km_name="
						+ km_name + ", level=" + level + "]";
			}
			
		}
		
		/**
		 * Single-field wrapper; toString gives e.g. Dizhi [dz_name=x].
		 */
		public class Dizhi{
			public String dz_name;

			public String getDz_name() {
				return dz_name;
			}

			public void setDz_name(String dz_name) {
				this.dz_name = dz_name;
			}

			@Override
			public String toString() {
				return "Dizhi [dz_name=" + dz_name + "]";
			}
			
			
		}
		
		/**
		 * Single-field wrapper whose toString prints msge, or null when it is unset.
		 */
		public class Xiaoxi{
			public String msge;

			public String getMsge() {
				return msge;
			}

			public void setMsge(String msge) {
				this.msge = msge;
			}

			@Override
			public String toString() {
				return "Xiaoxi [msge=" + msge + "]";
			}
			
			
		}
		/**
		 * Twelve text fields, the same names and order as ShouYeTeacherResp.Entitis.Rows;
		 * new_money and num_speed stay text, so arithmetic on them needs parsing first.
		 */
		public class Rows{
			public String new_course;
			public String school;
			public String thname;
			public String new_grade;
			public String remark;
			public String num_speed;
			public String new_money;
			public String thid;
			public String txurl;
			public String new_level;
			public String type;
			public String honor;
			public String getNew_course() {
				return new_course;
			}
			public void setNew_course(String new_course) {
				this.new_course = new_course;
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
			public String getNum_speed() {
				return num_speed;
			}
			public void setNum_speed(String num_speed) {
				this.num_speed = num_speed;
			}
			public String getNew_money() {
				return new_money;
			}
			public void setNew_money(String new_money) {
				this.new_money = new_money;
			}
			public String getThid() {
				return thid;
			}
			public void setThid(String thid) {
				this.thid = thid;
			}
			public String getTxurl() {
				return txurl;
			}
			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}
			public String getNew_level() {
				return new_level;
			}
			public void setNew_level(String new_level) {
				this.new_level = new_level;
			}
			public String getType() {
				return type;
			}
			public void setType(String type) {
				this.type = type;
			}
			public String getHonor() {
				return honor;
			}
			public void setHonor(String honor) {
				this.honor = honor;
			}
			@Override
			public String toString() {
				// Prints all twelve fields in declaration order; with only thname set to T the
				// result starts Rows [new_course=null, school=null, thname=T.
				return "Rows [new_course=" + new_course + ", school=" + school
						+ ", thname=" + thname + ", new_grade=" + new_grade
						+ ", remark=" + remark + ", num_speed=" + num_speed
						+ ", new_money=" + new_money + ", thid=" + thid
						+ ", txurl=" + txurl + ", new_level=" + new_level
						+ ", type=" + type + ", honor=" + honor + "]";
			}
			
			
		}
	}
		

}
