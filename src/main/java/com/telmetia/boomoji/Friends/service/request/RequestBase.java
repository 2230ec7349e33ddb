package com.telmetia.boomoji.Friends.service.request;

import java.util.List;

/**
 * Body of POST /v2/upload/contacts: the contacts to upload.
 */
public class RequestBase {
    private List<UploadContactsReq> data;

    public List<UploadContactsReq> getData() {
        return data;
    }

    public void setData(List<UploadContactsReq> data) {
        this.data = data;
    }
}
