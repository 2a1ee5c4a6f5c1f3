// Stand-in for FML's FMLClientSetupEvent (net.neoforged.fml.event.lifecycle.FMLClientSetupEvent): the client
// setup event on the mod bus; enqueueWork runs the work on the posting thread.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        return CompletableFuture.runAsync(work, Runnable::run);
    }
}
