package com.aspose.note.internal.reflection;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.core.TypeRef;
import com.aspose.note.system.exceptions.MethodAccessException;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Type;

/**
 * The method member over a java.lang.reflect.Method, with the attribute bits RuntimeMethod.fromMethod
 * computed (MemberFlags). Its custom attributes are the method's annotations.
 */
class ReflectedMethod extends RuntimeMethod {
    private final Method method;
    private final int attributes;

    /**
     * attributes is kept as given and returned by getModifiers; it is not derived from method
     * here.
     */
    ReflectedMethod(Method method, int attributes) {
        this.method = method;
        this.attributes = attributes;
    }

    @Override
    public RuntimeMethod getDeclaration() {
        // A reflected method is its own declaration.
        return this;
    }

    @Override
    public Method getReflectedMethod() {
        return method;
    }

    @Override
    public AttributeProvider getAttributeProvider() {
        return this;
    }

    /** The annotations on the method's return type. */
    @Override
    public CustomAttributeProvider getReturnAttributes() {
        // These are type annotations on the return type, not the method's own annotations. They
        // are read once, and the provider hands out copies.
        final Annotation[] annotations = method.getAnnotatedReturnType().getAnnotations();
        return new CustomAttributeProvider() {
            public Object[] getCustomAttributes(boolean inherit) {
                return annotations.clone();
            }

            public Object[] getCustomAttributesOf(TypeRef attr, boolean inherit) {
                return AnnotationFilter.filter(annotations, attr);
            }

            public boolean isDefined(TypeRef attr, boolean inherit) {
                return getCustomAttributesOf(attr, inherit).length != 0;
            }
        };
    }

    @Override
    public int getModifiers() {
        return attributes;
    }

    @Override
    Type getReturnType() {
        // The generic form, so a List<String> return keeps its type argument. getRawType gives the
        // erased class instead.
        return method.getGenericReturnType();
    }

    @Override
    Type[] getParameterTypes() {
        return method.getGenericParameterTypes();
    }

    /** Calls through the invoker; an exception thrown by the method itself comes out unwrapped. */
    @Override
    public Object invokeUsing(Invoker invoker, Object target, int invokeAttr, Binder binder, Object[] parameters,
            CultureInfo culture) {
        try {
            // The invoker decides how the call is made. invokeInternal passes one that forces
            // access.
            return invoker.invoke(method, target, parameters);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // A checked exception of the method is wrapped together with its message.
            throw new MethodAccessException(cause.getMessage(), cause);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new MethodAccessException(e.getMessage(), e);
        }
    }

    @Override
    public ConstructorAccessor[] fetchParameters() {
        // One accessor per parameter, in declaration order. The array is empty for a method with
        // no parameters.
        Parameter[] parameters = method.getParameters();
        ConstructorAccessor[] result = new ConstructorAccessor[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            result[i] = new ConstructorAccessor(parameters[i]);
        }
        return result;
    }

    @Override
    public Object invokeInternal(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        // Only the target and the arguments reach Method.invoke. invokeAttr, binder and culture
        // are just passed along.
        return invokeUsing(new Invoker() {
            @Override
            public Object invoke(Method m, Object target, Object[] args) throws Exception {
                // Lets non-public methods be called. InaccessibleObjectException, a runtime
                // exception, is thrown when a module does not open the member, and it passes
                // through.
                m.setAccessible(true);
                // A null target works only for static methods.
                return m.invoke(target, args);
            }
        }, obj, invokeAttr, binder, parameters, culture);
    }

    @Override
    public MethodAccessor getSignature() {
        // Gives the module of the declaring class.
        return new MethodAccessor(method.getDeclaringClass());
    }

    /** The type the method returns. */
    @Override
    public BindingFlags getRawType() {
        return BindingFlags.fromClass(method.getReturnType());
    }

    @Override
    public String getName() {
        return method.getName();
    }

    @Override
    public BindingFlags getDeclaringType() {
        return BindingFlags.fromClass(method.getDeclaringClass());
    }

    @Override
    public boolean isDefined(BindingFlags attributeType, boolean inherit) {
        return getCustomAttributes(attributeType, inherit).length != 0;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // inherit is ignored, because Java never inherits method annotations.
        return method.getAnnotations().clone();
    }

    @Override
    public Object[] getCustomAttributes(BindingFlags attributeType, boolean inherit) {
        return AnnotationFilter.filter(method.getAnnotations(), attributeType);
    }

    @Override
    public Annotation[] getAnnotations() {
        // Returns what getAnnotations gives, without the copy getCustomAttributes makes.
        return method.getAnnotations();
    }
}
