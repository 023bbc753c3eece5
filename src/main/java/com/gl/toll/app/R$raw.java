package com.gl.toll.app;

public final class R$raw {
    /**
     * 2131034112 = 0x7F050000 is the only raw resource, entry 0 of its type.
     */
    public static final int service = 2131034112;

    public R$raw() {
    }
}
