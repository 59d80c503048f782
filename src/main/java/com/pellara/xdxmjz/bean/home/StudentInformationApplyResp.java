/*
 * Adds to BaseResp only an entities holder whose Entitis class declares no members, so the
 * inherited fields are the only data carried.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;

public class StudentInformationApplyResp extends BaseResp implements Serializable {


	private static final long serialVersionUID = -317206249897102691L;
	
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	public  class Entitis{
		
	}
}
