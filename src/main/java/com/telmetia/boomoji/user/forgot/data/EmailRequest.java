package com.telmetia.boomoji.user.forgot.data;

/**
 * Body of verificationCode/email/verify: the typed code for an email address.
 */
public class EmailRequest {
    private String email;
    private String code;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
