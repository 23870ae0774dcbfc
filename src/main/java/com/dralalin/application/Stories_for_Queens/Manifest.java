/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.dralalin.application.Stories_for_Queens;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dralalin.application.Stories_for_Queens.permission.C2D_MESSAGE";
    }
}
