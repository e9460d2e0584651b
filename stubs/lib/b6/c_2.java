// Stand-in for the push service's entry point: hands out the push SDK stand-in.
package b6;

public final class c_2 {

    public static final c_2 a = new c_2();

    private final com.onesignal.internal.c_2 sdk = new com.onesignal.internal.c_2();

    public Object a() {
        return sdk;
    }
}
