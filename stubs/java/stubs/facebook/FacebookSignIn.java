/*
 * Without fb.id or fb.token set, every signIn in a run returns the same id and token, fixed when
 * the class loads.
 */
package stubs.facebook;

import java.util.Random;
import java.util.UUID;

/**
 * A stand-in for the Facebook sign-in, for local runs and tests: it contacts nobody and gives the
 * run's user an id and an access token, for the launcher to hand to ClientSender.requestFBLogin.
 * They come from the system properties fb.id and fb.token, or are generated once per run.
 */
public final class FacebookSignIn {

    /** The signed-in user: a Facebook id and an access token. */
    public static final class Account {
        public final String id;
        public final String token;

        Account(String id, String token) {
            this.id = id;
            this.token = token;
        }

        @Override
        public String toString() {
            return "Account{id=" + id + "}";
        }
    }

    private static final String GENERATED_ID = "1000" + (10000000000L + (long) (new Random().nextDouble() * 89999999999L));
    private static final String GENERATED_TOKEN = "stand-in-fb-token-" + UUID.randomUUID();

    private FacebookSignIn() {
    }

    /** Signs in at once, always successfully. */
    public static Account signIn() {
        return new Account(System.getProperty("fb.id", GENERATED_ID), System.getProperty("fb.token", GENERATED_TOKEN));
    }
}
