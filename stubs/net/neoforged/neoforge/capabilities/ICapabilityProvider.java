// Stand-in for NeoForge's ICapabilityProvider (net.neoforged.neoforge.capabilities.ICapabilityProvider): gives an
// object's capability for a context, or null when it has none.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
