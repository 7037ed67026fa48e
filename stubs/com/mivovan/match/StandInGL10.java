/*
 * glGenTextures counts ids up from 1; all other calls do nothing and return false, 0 or null.
 */
package com.mivovan.match;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the OpenGL ES context that the GL host hands the renderer, for running the game
 * without a GPU: glGenTextures hands out ids from a counter, every other call does nothing.
 */
public final class StandInGL10 {

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, new InvocationHandler() {
					private int nextTexture = 1;

					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("glGenTextures")) {
							int[] ids = (int[]) args[1];
							for (int i = 0; i < (Integer) args[0]; i++) {
								ids[(Integer) args[2] + i] = nextTexture++;
							}
						}
						Class<?> type = method.getReturnType();
						if (type == boolean.class) {
							return false;
						}
						return type == int.class ? Integer.valueOf(0) : null;
					}
				});
	}
}
