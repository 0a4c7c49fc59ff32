package com.zenbevia;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name built on this app's package, com.zenbevia.
         */
        public static final String C2D_MESSAGE = "com.zenbevia.permission.C2D_MESSAGE";
    }
}
