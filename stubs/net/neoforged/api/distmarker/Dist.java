// Stand-in for FML's Dist: the two sides a mod class can be made for.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
