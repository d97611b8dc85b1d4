/*
 * Calls a method on an object, found by name and parameter types, and prints then swallows any
 * lookup or invocation exception, so a missing method is just skipped.
 */
package puzi.compa.saw.adapter;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class ReflectHelper {
    public static void invokeMethodIfExists(String methodName, @NonNull Object caller, Class<?>[] paramTypes, Object[] params) {
        Class<?> callerClass = caller.getClass();
        try {
            // getMethod finds only public methods, inherited ones included.
            Method method = callerClass.getMethod(methodName, paramTypes);
            method.invoke(caller, params);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
