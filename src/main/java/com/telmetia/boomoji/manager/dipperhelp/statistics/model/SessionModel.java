/*
 * Represents one app session, stored as an object-store entity and serialised by fastjson under
 * the session_* keys. Each new object starts with a random UUID, the current time as its start
 * time, status 0 and an end time of 0.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.UUID;

@Entity
public class SessionModel {

    /**
     * Status codes for sessionStatus, stored as plain ints.
     */
    public static final int STATUS_START = 0;
    public static final int STATUS_END = 1;
    public static final int STATUS_ALL = 2;

    @Id
    long id;

    @JSONField(name = "session_status")
    public int sessionStatus = STATUS_START;

    /**
     * Set once per instance and has no setter, so it changes only through direct field access.
     */
    @JSONField(name = "session_id")
    public String sessionId = UUID.randomUUID().toString();

    @JSONField(name = "start_time")
    public long startTime = System.currentTimeMillis();

    /**
     * Stays 0 until setEndTime is called.
     */
    @JSONField(name = "end_time")
    public long endTime = 0;

    public static SessionModel create() {
        return new SessionModel();
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
