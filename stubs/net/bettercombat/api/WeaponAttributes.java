// Stand-in for Better Combat's WeaponAttributes: a weapon's reach and the share of its swing spent winding up.
package net.bettercombat.api;

public record WeaponAttributes(double attackRange, double upswing) {}
