/*
 * Holds a version-update response: an entities payload with a text total and a list of rows, each
 * describing one version through seven String values such as vs_num and vs_url. Entitis and Rows
 * are Serializable inner classes, so each Rows needs an Entitis instance to be created.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//版本更新信息	
public class UpDataResp extends  BaseResp  implements Serializable{


	private static final long serialVersionUID = 943339860793003417L;
	
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	
	/**
	 * This Entitis has no toString override, so printing it gives the default class-and-hash form,
	 * while each Rows prints its own fields.
	 */
	public class Entitis implements Serializable{
		public ArrayList<Rows> rows;
		/**
		 * Kept as text, with no link to the length of rows maintained here.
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
		
		/**
		 * Inner to Entitis, so outside code creates one with entities.new Rows().
		 */
		public class Rows implements Serializable{
			
			/**
			 * Every value, including vs_num and vs_upforce, is a String, so any version comparison
			 * or flag test must parse or compare the text explicitly; unset values are null.
			 */
			public String vs_xt, 	vs_name, 	vs_num, 	vs_url, 	vs_content, 	vs_update, 	vs_upforce;

			public String getVs_xt() {
				return vs_xt;
			}

			public void setVs_xt(String vs_xt) {
				this.vs_xt = vs_xt;
			}

			public String getVs_name() {
				return vs_name;
			}

			public void setVs_name(String vs_name) {
				this.vs_name = vs_name;
			}

			public String getVs_num() {
				return vs_num;
			}

			public void setVs_num(String vs_num) {
				this.vs_num = vs_num;
			}

			public String getVs_url() {
				return vs_url;
			}

			public void setVs_url(String vs_url) {
				this.vs_url = vs_url;
			}

			public String getVs_content() {
				return vs_content;
			}

			public void setVs_content(String vs_content) {
				this.vs_content = vs_content;
			}

			public String getVs_update() {
				return vs_update;
			}

			public void setVs_update(String vs_update) {
				this.vs_update = vs_update;
			}

			public String getVs_upforce() {
				return vs_upforce;
			}

			public void setVs_upforce(String vs_upforce) {
				this.vs_upforce = vs_upforce;
			}

			@Override
			public String toString() {
				// Prints all seven fields in declaration order; a row with only vs_num "2" set
				// yields "Rows [vs_xt=null, vs_name=null, vs_num=2, vs_url=null, vs_content=null,
				// vs_update=null, vs_upforce=null]".
				return "Rows [vs_xt=" + vs_xt + ", vs_name=" + vs_name
						+ ", vs_num=" + vs_num + ", vs_url=" + vs_url
						+ ", vs_content=" + vs_content + ", vs_update="
						+ vs_update + ", vs_upforce=" + vs_upforce + "]";
			}

		
		}
	}

}
