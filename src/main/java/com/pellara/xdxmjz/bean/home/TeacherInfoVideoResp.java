/*
 * Holds the parsed reply of the teacher-video request: rows that each describe one video by cover,
 * type, name and state, plus a total count, all as text under entities. TeacherInfoVideoPresenter
 * passes this class to the HTTP manager and forwards the result to the view.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherInfoVideoResp extends BaseResp implements Serializable {

	/**
	 * 老师上传的是视频的返回结果
	 */
	
	private static final long serialVersionUID = -3563601671403138979L;
	
	/**
	 * Null until it is set or filled, so check it before reading rows or total.
	 */
	private Entitis entities;
	

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Non-static inner class, so instances need an enclosing TeacherInfoVideoResp; Rows inside it
	 * is tied to an Entitis in the same way.
	 */
	public class Entitis{
	
			public ArrayList<Rows> rows;
			
			/**
			 * Count kept as text; parse it before doing arithmetic.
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
			
			public class Rows{
						
				public String bner_cover;				//视频封面
				public String bner_type;					//视频类型字段
				public String bner_name;					//视频名称字段
				public String bner_state;					//视频类型
				
				public String getBner_cover() {
					return bner_cover;
				}

				public void setBner_cover(String bner_cover) {
					this.bner_cover = bner_cover;
				}

				public String getBner_type() {
					return bner_type;
				}

				public void setBner_type(String bner_type) {
					this.bner_type = bner_type;
				}

				public String getBner_name() {
					return bner_name;
				}

				public void setBner_name(String bner_name) {
					this.bner_name = bner_name;
				}

				public String getBner_state() {
					return bner_state;
				}

				public void setBner_state(String bner_state) {
					this.bner_state = bner_state;
				}

				@Override
				public String toString() {
					return "Rows [bner_cover=" + bner_cover + ", bner_type="
							+ bner_type + ", bner_name=" + bner_name
							+ ", bner_state=" + bner_state + "]";
				}
			}
	}


	
}
