package com.pellara.xdxmjz.bean;

import java.io.Serializable;

/**
 * Envelope every response shares: {"success":"0","message":"..",...}.
 * success "0" means the call worked; message is the server text the screens toast otherwise.
 */
public class BaseResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
