/*
 * Event type with no payload; receivers identify it by its class alone.
 */
package com.telmetia.boomoji.home.homeunity.event;

public class OpenHomeEditBus {
}
