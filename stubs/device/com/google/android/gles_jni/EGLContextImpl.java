package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Part of the device stand-in: EGL10 makes its EGL_NO_CONTEXT from this class, whose phone version
 * needs GL natives; this one holds nothing.
 */
public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long handle) {
    }

    @Override
    public GL getGL() {
        // Gives null, unlike Android's, which returns its GL.
        return null;
    }
}
