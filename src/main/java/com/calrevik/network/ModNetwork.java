/*
 * Registers both custom payloads on one versioned registrar under the mod's namespace: ballistic
 * sync goes from server to client, and the plate-install request goes from client to server. Each
 * handler delegates to the payload's own static method.
 */
package com.calrevik.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetwork {

    private ModNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string for this channel to connect.
        PayloadRegistrar registrar = event.registrar("tacz_self_shields").versioned("2");
        registrar.playToClient(
                SyncBallisticPayload.TYPE,
                SyncBallisticPayload.STREAM_CODEC,
                (payload, context) -> SyncBallisticPayload.handleClient(payload, context)
        );
        registrar.playToServer(
                StartPlateInstallPayload.TYPE,
                StartPlateInstallPayload.STREAM_CODEC,
                (payload, context) -> StartPlateInstallPayload.handleServer(payload, context)
        );
    }
}
