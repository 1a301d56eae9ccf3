/*
 * Stand-in for the Umeng update library: the update check's result callback
 * (code 0 update available, 1 newest, 2 time-out, 3 not on Wi-Fi).
 */
package com.umeng.a;

public interface e {
    void a(int code, f info);
}
