/*
 * Maps the sign-up answer onto BaseResp's envelope, with entities holding the token the server
 * issues.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

/**
 * Sign-up answer (jzsignup.do), same shape as LoginResp: {"success":"0","message":"..","entities":{"token":".."}}.
 */
public class RegisterResp extends BaseResp {

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        /**
         * No setter exists in this class; the token is only read.
         */
        String token;

        public String getToken() {
            return token;
        }

    }
}
