// Stand-in for Sable's native Rapier binding: contacts queued by scene, 15 doubles each, drained on clear.
package dev.ryanhcode.sable.physics.impl.rapier;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class Rapier3D {
    private static final Map<Integer, double[]> CONTACTS = new HashMap<>();

    public static synchronized void queueCollision(int sceneId, double... contact) {
        CONTACTS.merge(sceneId, contact, ArrayUtils::addAll);
    }

    public static synchronized double[] clearCollisions(int sceneId) {
        double[] contacts = CONTACTS.remove(sceneId);
        return contacts == null ? new double[0] : contacts;
    }
}
