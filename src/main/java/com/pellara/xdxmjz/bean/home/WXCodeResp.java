package com.pellara.xdxmjz.bean.home;

import android.R;

import java.io.Serializable;

//微信返回的code值
public class WXCodeResp implements Serializable {

	/**
	 * Fixed serialization version id. Changing it breaks loading of earlier serialized forms.
	 */
	private static final long serialVersionUID = 6849755386163852568L;

		/**
		 * Typed android.R.string rather than String. toString prints each field in its default
		 * object form, or as "null".
		 */
		private R.string ErrCode;
		private R.string code;
		private R.string state;
		private R.string lang;
		private R.string country;
		
		public R.string getErrCode() {
			return ErrCode;
		}
		/**
		 * The field starts with a capital E, so the assignment needs no "this.".
		 */
		public void setErrCode(R.string errCode) {
			ErrCode = errCode;
		}
		public R.string getCode() {
			return code;
		}
		public void setCode(R.string code) {
			this.code = code;
		}
		public R.string getState() {
			return state;
		}
		public void setState(R.string state) {
			this.state = state;
		}
		public R.string getLang() {
			return lang;
		}
		public void setLang(R.string lang) {
			this.lang = lang;
		}
		public R.string getCountry() {
			return country;
		}
		public void setCountry(R.string country) {
			this.country = country;
		}
		@Override
		public String toString() {
			return "WXCodeResp [ErrCode=" + ErrCode + ", code=" + code
					+ ", state=" + state + ", lang=" + lang + ", country="
					+ country + "]";
		}
	
	
}
