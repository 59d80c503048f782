/*
 * Adds to BaseResp only an entities slot whose Entitis type has no members; the slot stays null
 * until setEntities is called.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

public class ForgetrResp extends BaseResp{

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
