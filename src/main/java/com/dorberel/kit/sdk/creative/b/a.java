/*
 * Builds a ServerEvent whose event data holds a CreativeKitShareStart, which wraps a
 * CreativeKitEventBase built around the kit event base that the injected KitEventBaseFactory
 * creates for KitType.CREATIVE_KIT and the literal "1.1.1". The public method nests the builders,
 * one private helper supplies the innermost base, and the other performs the outer build.
 */
package com.dorberel.kit.sdk.creative.b;

import com.dorberel.kit.sdk.core.metrics.business.KitEventBaseFactory;
import com.dorberel.kit.sdk.core.metrics.model.CreativeKitEventBase;
import com.dorberel.kit.sdk.core.metrics.model.CreativeKitShareStart;
import com.dorberel.kit.sdk.core.metrics.model.KitType;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;
import com.dorberel.kit.sdk.core.metrics.model.ServerEventData;

import javax.inject.Inject;

public class a {

    private final KitEventBaseFactory a;

    @Inject
    a(KitEventBaseFactory kitEventBaseFactory) {
        this.a = kitEventBaseFactory;
    }

    public ServerEvent a() {
        return a(
                ServerEventData.newBuilder()
                        .setCreativeKitShareStart(
                                CreativeKitShareStart.newBuilder()
                                        .setCreativeKitEventBase(b())
                        )
        );
    }

    /**
     * Takes the data builder unbuilt; setEventData on the outer builder receives it, and the
     * single build call here produces the returned event.
     */
    private ServerEvent a(ServerEventData.Builder eventDataBuilder) {
        return ServerEvent.newBuilder()
                .setEventData(eventDataBuilder)
                .build();
    }

    private CreativeKitEventBase b() {
        return CreativeKitEventBase.newBuilder()
                .setKitEventBase(a.createKitEventBase(KitType.CREATIVE_KIT, "1.1.1"))
                .build();
    }
}
