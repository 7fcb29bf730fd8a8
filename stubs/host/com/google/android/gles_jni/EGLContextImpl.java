// Host stand-in for Android's native EGL context: there is no GPU, so it has no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long handle) {
    }

    public GL getGL() {
        return null;
    }
}
