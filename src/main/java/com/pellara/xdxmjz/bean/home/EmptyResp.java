/*
 * Response type that adds to BaseResp only an empty Entitis holder, so its data is whatever
 * BaseResp carries; entities stays null unless set.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;

public class EmptyResp extends BaseResp implements Serializable{

	private static final long serialVersionUID = -6586529033933928490L;
	private Entitis entities;
	public Entitis getEntities() {
		return entities;
	}
	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	
	public class Entitis{

	}
}
