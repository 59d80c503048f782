/*
 * Response object that adds to BaseResp an Entitis holding one token String; entities is null
 * until setEntities is called.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

public class LoginResp extends BaseResp{

	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	
	public class Entitis{
		 /**
		  * Has no access modifier, so only code in this package can read the field directly; other
		  * code must call getToken.
		  */
		 String token;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		} 
	}
	
}
