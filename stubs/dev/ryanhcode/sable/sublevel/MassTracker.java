// Stand-in for Sable's mass tracking of a sub-level: its total mass.
package dev.ryanhcode.sable.sublevel;

public record MassTracker(double getMass) {
}
