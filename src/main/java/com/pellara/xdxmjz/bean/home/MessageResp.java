/*
 * Response object that extends BaseResp with a Serializable Entitis payload of Rows plus a total
 * string. Each row holds ten String fields. Entitis and Rows are non-static inner classes, so each
 * row is created through its Entitis, and serializing a row pulls in the enclosing Entitis and
 * MessageResp. The accessors do no validation, so the public fields and the getters and setters
 * are interchangeable.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageResp extends BaseResp implements Serializable{

	/**
	 * Serialization version for this class; changing it makes older serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 8295544099634318125L;
	/**
	 * Null until setEntities is called.
	 */
	private Entitis entities;
	public Entitis getEntities() {
		return entities;
	}
	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	public class Entitis implements Serializable {
		    public ArrayList<Rows> rows;
		    /**
		     * Plain text and not tied to rows, so it may not equal rows.size().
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
				return "Entitis [rows=" + rows + ", total=" + total + "]";
			}
			public class Rows implements Serializable {
				public String pushtitle;
				public String pushcontent;
				public String userrole;
				/**
				 * Kept as raw text, with no date parsing or ordering applied here.
				 */
				public String pushdate;
				public String pushno;
				public String usertoken;
				/**
				 * Both pushtype and pushstate are free text, and no set of allowed values is
				 * enforced in this class.
				 */
				public String pushtype;
				public String pushstate;
				public String remarks;
				public String bacimage;
				
				
				public String getPushtitle() {
					return pushtitle;
				}
				public void setPushtitle(String pushtitle) {
					this.pushtitle = pushtitle;
				}
				public String getPushcontent() {
					return pushcontent;
				}
				public void setPushcontent(String pushcontent) {
					this.pushcontent = pushcontent;
				}
				public String getUserrole() {
					return userrole;
				}
				public void setUserrole(String userrole) {
					this.userrole = userrole;
				}
				public String getPushdate() {
					return pushdate;
				}
				public void setPushdate(String pushdate) {
					this.pushdate = pushdate;
				}
				public String getPushno() {
					return pushno;
				}
				public void setPushno(String pushno) {
					this.pushno = pushno;
				}
				public String getUsertoken() {
					return usertoken;
				}
				public void setUsertoken(String usertoken) {
					this.usertoken = usertoken;
				}
				
				public String getPushtype() {
					return pushtype;
				}
				public void setPushtype(String pushtype) {
					this.pushtype = pushtype;
				}
				public String getPushstate() {
					return pushstate;
				}
				public void setPushstate(String pushstate) {
					this.pushstate = pushstate;
				}
				public String getRemarks() {
					return remarks;
				}
				public void setRemarks(String remarks) {
					this.remarks = remarks;
				}
				public String getBacimage() {
					return bacimage;
				}
				public void setBacimage(String bacimage) {
					this.bacimage = bacimage;
				}
				@Override
				public String toString() {
					// Prints all ten fields in declaration order. A fresh row gives "Rows
					// [pushtitle=null, pushcontent=null, ...]".
					return "Rows [pushtitle=" + pushtitle + ", pushcontent=" + pushcontent + ", userrole=" + userrole
							+ ", pushdate=" + pushdate + ", pushno=" + pushno + ", usertoken=" + usertoken + ", pushtype="
							+ pushtype + ", pushstate=" + pushstate + ", remarks=" + remarks + ", bacimage=" + bacimage
							+ "]";
				}
				
			}
	}

}
