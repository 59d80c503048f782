/*
 * Holds the result of a WeChat authorization callback as five plain String fields with getters and
 * setters. Unlike the other response beans here, it does not extend BaseResp and has no nested
 * payload; its values are read and written directly.
 */
package com.pellara.xdxmjz.bean.home;

import java.io.Serializable;

//微信返回的code值
public class WXCodeResp implements Serializable {

	private static final long serialVersionUID = 6849755386163852568L;

		/**
		 * The name starts with a capital letter, unlike the other fields, and the getter and
		 * setter are named getErrCode and setErrCode.
		 */
		private String ErrCode;
		private String code;
		private String state;
		private String lang;
		private String country;
		
		public String getErrCode() {
			return ErrCode;
		}
		/**
		 * The parameter differs from the field only in its first letter's case, so assigning to
		 * ErrCode without this still reaches the field.
		 */
		public void setErrCode(String errCode) {
			ErrCode = errCode;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		public String getLang() {
			return lang;
		}
		public void setLang(String lang) {
			this.lang = lang;
		}
		public String getCountry() {
			return country;
		}
		public void setCountry(String country) {
			this.country = country;
		}
		@Override
		public String toString() {
			return "WXCodeResp [ErrCode=" + ErrCode + ", code=" + code
					+ ", state=" + state + ", lang=" + lang + ", country="
					+ country + "]";
		}
	
	
}
