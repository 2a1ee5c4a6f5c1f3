// Stand-in for Better Combat's WeaponAttributes (net.bettercombat.api.WeaponAttributes): a weapon's reach and the
// share of its swing spent winding up (upswing) before the hit.
package net.bettercombat.api;

public record WeaponAttributes(double attackRange, double upswing) {}
