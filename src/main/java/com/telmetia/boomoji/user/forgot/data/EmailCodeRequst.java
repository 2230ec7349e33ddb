package com.telmetia.boomoji.user.forgot.data;

/**
 * Body of v2/verificationCode/email: where to send the reset code.
 */
public class EmailCodeRequst {
    private String email;
    private String did;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
