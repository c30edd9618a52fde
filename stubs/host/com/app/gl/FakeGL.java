package com.app.gl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU device (tests and the start driver): a GL10 whose glGenTextures hands out
 * distinct increasing names and which counts matrix pushes and pops and glDrawElements calls; every
 * other call is ignored and returns its type's default.
 */
public final class FakeGL {

    /** Matrix pushes less pops, and glDrawElements calls, so far: a test reads them. */
    public static int depth, draws;

    public static GL10 create() {
        int[] next = { 1 };
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glPushMatrix"))
                        depth++;
                    else if (method.getName().equals("glPopMatrix"))
                        depth--;
                    else if (method.getName().equals("glDrawElements"))
                        draws++;
                    if (method.getName().equals("glGenTextures")) {
                        int n = (Integer) args[0], offset = (Integer) args[2];
                        int[] names = (int[]) args[1];
                        for (int i = 0; i < n; i++)
                            names[offset + i] = next[0]++;
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    // Queries fill nothing here: glGetIntegerv leaves its array untouched and
                    // glGetError returns 0, where a real GL10 reports its state.
                    if (type == boolean.class)
                        return false;
                    if (type == int.class)
                        return 0;
                    if (type == float.class)
                        return 0f;
                    if (method.getName().equals("toString"))
                        return "FakeGL";
                    return null;
                });
    }
}
