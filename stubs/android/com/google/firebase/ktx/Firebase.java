// Stand-in for the Firebase ktx `Firebase` object (not served here): the single instance extensions hang on.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
