/*
 * Stand-in for the Umeng update library: the description of an available update.
 */
package com.umeng.a;

public class f {
}
