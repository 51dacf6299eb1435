/*
 * Exposes one permission name string as a constant in a nested class.
 */
package com.evvavik.photoeditor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evvavik.photoeditor.permission.C2D_MESSAGE";
    }
}
