/*
 * Pairs a presenter with its screen: create() picks the constructor, and only the base screens in
 * this package call detachView().
 */
package com.torvovio.cranebusiness.modules.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds its screen until the screen is destroyed, after which getView() is null.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    void detachView() {
        view = null;
    }

    /**
     * Builds the presenter named by the screen's Base*&lt;V, P&gt; superclass, handing it the screen.
     */
    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P create(BaseView screen) {
        Type type = screen.getClass().getGenericSuperclass();
        // Index 1 is P; the screen's class must extend BaseActivity or BaseFragment directly with
        // concrete type arguments, or this cast fails.
        Class<?> presenterClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        for (Constructor<?> constructor : presenterClass.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            // The first public constructor whose single parameter the screen is an instance of
            // wins, e.g. one taking the screen's view interface.
            if (parameters.length == 1 && parameters[0].isInstance(screen)) {
                try {
                    return (P) constructor.newInstance(screen);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create " + presenterClass, e);
                }
            }
        }
        // Reached when no public single-argument constructor accepts this screen.
        throw new IllegalStateException(presenterClass + " takes no " + screen.getClass());
    }
}
