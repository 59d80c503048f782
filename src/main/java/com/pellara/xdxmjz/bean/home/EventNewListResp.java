/*
 * Holds the parsed reply of the latest-invitation request: a summary list, a page of record rows
 * and a total count, all nested under entities. EventNewListPresenter passes this class to the
 * HTTP manager and hands the object it gets back to the view unchanged. Every value is kept as a
 * String, so callers parse numbers themselves.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class EventNewListResp extends BaseResp implements Serializable {

	/**
	 * 邀约最新改变接口
	 */
	
	private static final long serialVersionUID = 3032409963521614688L;
	
	/**
	 * Null until it is set or filled from a reply, so readers must check it before reaching main,
	 * rows or total.
	 */
	private Entitis entities;
	

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Entitis is a non-static inner class, so each instance belongs to an enclosing
	 * EventNewListResp and cannot be built without one; the same holds for Main and Rows inside
	 * it.
	 */
	public class Entitis{

			/**
			 * The lists are public and also have getters and setters, so code may read or replace
			 * them either way; either one is null when it was never set.
			 */
			public ArrayList<Main> main;
			
			public ArrayList<Rows> rows;
			
			/**
			 * Kept as text, so a caller working out pages must parse it and handle null or
			 * non-numeric values.
			 */
			public String total;

			public ArrayList<Main> getMain() {
				return main;
			}

			public void setMain(ArrayList<Main> main) {
				this.main = main;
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


			@Override
			public String toString() {
				return "Entitis [rows=" + rows + ", main=" + main + ", total="
						+ total + "]";
			}
			
			/**
			 * One summary entry that pairs an amount with a people count, both unparsed text.
			 */
			public class Main{

				
				public String amount;

				public String people;

				public String getAmount() {
					return amount;
				}

				public void setAmount(String amount) {
					this.amount = amount;
				}

				public String getPeople() {
					return people;
				}

				public void setPeople(String people) {
					this.people = people;
				}

				@Override
				public String toString() {
					return "Main [amount=" + amount + ", people=" + people + "]";
				}
			}
			
			
			/**
			 * One invitation record; its accessors are plain field access with no checks, and
			 * toString prints the fields in its own order rather than the declared one.
			 */
			public class Rows{
			
				public String gsid;
				public String auditions;
				public String info_sdname;
				public String reward;
				public String formal;
				public String info_tel;
				public String invite_state;
	
				
				public String getInfo_tel() {
					return info_tel;
				}

				public void setInfo_tel(String info_tel) {
					this.info_tel = info_tel;
				}

				public String getFormal() {
					return formal;
				}

				public void setFormal(String formal) {
					this.formal = formal;
				}

				public String getReward() {
					return reward;
				}

				public void setReward(String reward) {
					this.reward = reward;
				}

				public String getGsid() {
					return gsid;
				}

				public void setGsid(String gsid) {
					this.gsid = gsid;
				}

				public String getAuditions() {
					return auditions;
				}

				public void setAuditions(String auditions) {
					this.auditions = auditions;
				}

				public String getInvite_state() {
					return invite_state;
				}

				public void setInvite_state(String invite_state) {
					this.invite_state = invite_state;
				}

				public String getInfo_sdname() {
					return info_sdname;
				}

				public void setInfo_sdname(String info_sdname) {
					this.info_sdname = info_sdname;
				}

				@Override
				public String toString() {

					return "Rows [info_tel=" + info_tel + ", formal=" + formal
							+ ", reward=" + reward + ", gsid=" + gsid
							+ ", auditions=" + auditions + ", invite_state="
							+ invite_state + ", info_sdname=" + info_sdname
							+ "]";
				}
			}
	}


	
}
