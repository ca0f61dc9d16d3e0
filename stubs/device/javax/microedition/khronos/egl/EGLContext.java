package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Part of the device stand-in: the phone's EGL has no natives under Robolectric, so getEGL hands out
 * an EGL10 that does nothing and answers default values.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, device.Phone::defaultAnswer);

    /**
     * Android gives its native EGL here; this one does nothing.
     */
    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
